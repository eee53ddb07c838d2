// Stand-in for AppMetrica's system-service helpers: a service call that logs and yields null on failure, and the API level check.
package com.yandex.metrica.impl.telephony

import android.content.Context
import android.os.Build
import android.util.Log

object AndroidUtils {
    @JvmStatic
    fun <S, T> safeGetSystemService(
        function: (S) -> T?,
        context: Context,
        serviceName: String,
        whileWhat: String,
        serviceClassName: String,
    ): T? = try {
        @Suppress("UNCHECKED_CAST")
        (context.getSystemService(serviceName) as S?)?.let(function)
    } catch (e: Throwable) {
        Log.w("AppMetrica", "Exception while $whileWhat through $serviceClassName", e)
        null
    }

    @JvmStatic
    fun isApiAchieved(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel
}
