// Stand-in for AppMetrica's SIM description: country and network codes, roaming and carrier name.
package com.yandex.metrica.impl.telephony

data class SimSubscriptionInfo(
    val mcc: Int?,
    val mnc: Int?,
    val isDataRoaming: Boolean,
    val carrierName: String?,
)
