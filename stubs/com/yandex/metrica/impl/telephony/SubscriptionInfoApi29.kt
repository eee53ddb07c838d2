// Stand-in for AppMetrica's API 29 subscription accessors: the country and network codes read from their strings.
package com.yandex.metrica.impl.telephony

import android.annotation.TargetApi
import android.telephony.SubscriptionInfo

@TargetApi(29)
object SubscriptionInfoApi29 {
    @JvmStatic
    fun getMcc(info: SubscriptionInfo): Int? = info.mccString?.toIntOrNull()

    @JvmStatic
    fun getMnc(info: SubscriptionInfo): Int? = info.mncString?.toIntOrNull()
}
