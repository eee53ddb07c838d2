/*
 * Collects the active SIM subscriptions from the subscription system service and turns each into a
 * SimSubscriptionInfo. Country and network codes come from the API 29 helper on newer releases and
 * from the deprecated fields before that; roaming is true only when dataRoaming equals 1.
 */
package com.yandex.metrica.impl.telephony

import android.annotation.TargetApi
import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.yandex.metrica.DoNotInline

@TargetApi(23)
@DoNotInline
object SubscriptionInfoReader {
    @JvmStatic
    fun getActiveSubscriptionInfoList(context: Context): List<SimSubscriptionInfo> {
        val subscriptionInfoList: List<SubscriptionInfo>? = AndroidUtils.safeGetSystemService(
            { manager: SubscriptionManager -> manager.activeSubscriptionInfoList },
            context,
            "telephony_subscription_service",
            "getting active subcription info list",
            "SubscriptionManager"
        )

        // A null list from the service call gives an empty list, so callers never receive null;
        // otherwise the result keeps the subscriptions' count and order.
        return subscriptionInfoList?.map {
            SimSubscriptionInfo(
                // Starting with API 29 the codes are read through the string accessors
                mcc = if (AndroidUtils.isApiAchieved(29)) {
                    SubscriptionInfoApi29.getMcc(it)
                } else {
                    @Suppress("DEPRECATION")
                    it.mcc
                },
                mnc = if (AndroidUtils.isApiAchieved(29)) {
                    SubscriptionInfoApi29.getMnc(it)
                } else {
                    @Suppress("DEPRECATION")
                    it.mnc
                },
                isDataRoaming = it.dataRoaming == 1,
                carrierName = it.carrierName?.toString(),
            )
        } ?: emptyList()
    }
}
