/*
 * Checks how the reader turns the SubscriptionManager's active subscriptions into
 * SimSubscriptionInfo values, with the manager's list set through its Robolectric shadow.
 */
package com.yandex.metrica.impl.telephony

import android.content.Context
import android.telephony.SubscriptionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

@RunWith(RobolectricTestRunner::class)
class SubscriptionInfoReaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

    @Test
    fun listsTheActiveSubscriptions() {
        // The MCC and MNC strings come back as numbers ("01" as 1), data roaming 1 or 0 as true or
        // false, and the second SIM, with no carrier name, gets null.
        shadowOf(manager).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setMcc("250").setMnc("01").setCarrierName("Carrier A").setDataRoaming(1).buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setMcc("310").setMnc("260").setDataRoaming(0).buildSubscriptionInfo(),
        )
        assertEquals(
            listOf(SimSubscriptionInfo(250, 1, true, "Carrier A"), SimSubscriptionInfo(310, 260, false, null)),
            SubscriptionInfoReader.getActiveSubscriptionInfoList(context),
        )
    }

    @Test
    fun noSubscriptionListGivesAnEmptyList() {
        // A null list from the manager gives an empty list rather than null.
        shadowOf(manager).setActiveSubscriptionInfoList(null)
        assertEquals(emptyList<SimSubscriptionInfo>(), SubscriptionInfoReader.getActiveSubscriptionInfoList(context))
    }
}
