/*
 * Builds the main screen's custom views directly with the application context and checks their
 * bindings. The checks cover the texts, colours and animation of the connect button and the status
 * view in each state, the countdown format, and values taken from XML attributes. The attribute
 * sets come from Robolectric's builder, so each attribute reaches a view the same way it would
 * from a layout.
 */
package com.dalmetra.utils.customViews.main

import android.view.View
import android.widget.TextView
import com.dalmetra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen's views: their states and the attributes they read. */
@RunWith(RobolectricTestRunner::class)
class MainViewsTest {
    private val context = RuntimeEnvironment.getApplication()
    private fun color(id: Int) = context.getColor(id)

    @Test
    fun theButtonAndTheStatusShowEachState() {
        val button = ConnectButtonView(context, null)
        assertEquals("Connect", button.binding.connectButtonText.text)
        // A new button starts out animating, with an animation on its outer circle; the stopped
        // state clears both.
        assertTrue(button.animState)
        assertNotNull(button.binding.outerCircle.animation)
        button.applyState(true)
        assertEquals("Stop", button.binding.connectButtonText.text)
        assertFalse(button.animState)
        assertNull(button.binding.outerCircle.animation)

        val status = ConnectedStatusView(context, null)
        status.updateState(true)
        assertEquals("Connected", status.binding.stateConnectedTitle.text)
        assertEquals(color(R.color.orangeLight), status.binding.stateConnectedTitle.currentTextColor)
        status.updateState(false)
        assertEquals("Not connected", status.binding.stateConnectedTitle.text)
        assertEquals(color(R.color.oceanLight), status.binding.stateConnectedTitle.currentTextColor)
        // The time label is hidden in the not-connected state.
        assertEquals(View.GONE, status.binding.stateConnectedTime.visibility)
    }

    @Test
    fun theCountdownShowsHoursOnlyWhenAnHourIsLeft() {
        val text = TextView(context)
        // onTick is called directly, so no real countdown runs; its argument is the milliseconds
        // left.
        val timer = ConnectedStatusView.ConnectedTimer(0, text, null)
        // 59,999 ms truncates to 59 whole seconds, shown without hours as 00:59.
        timer.onTick(59_999)
        assertEquals("00:59", text.text)
        // 3,725,400 ms is 3,725 whole seconds, which is one hour, two minutes and five seconds, so
        // the hour part appears.
        timer.onTick(3_725_400)
        assertEquals("01:02:05", text.text)
    }

    @Test
    fun theViewsReadTheirAttributesAtTheirIndexes() {
        val button = ConnectButtonView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.connectViewWidth, "100px").addAttribute(R.attr.connectViewHeight, "200px")
            .addAttribute(R.attr.connectStateOff, "true").addAttribute(R.attr.connectAnimState, "true")
            .addAttribute(R.attr.connectText, "Go").addAttribute(R.attr.connectButtonImage, "@drawable/ic_leaf").build())
        // 100 by 200 pixels come out as 70 by 140, so the outer background is sized at seven
        // tenths of the given size.
        assertEquals(70, button.binding.connectButtonOutBg.layoutParams.width)
        assertEquals(140, button.binding.connectButtonOutBg.layoutParams.height)
        assertEquals("Go", button.binding.connectButtonText.text)
        assertTrue(button.animState)
        assertEquals(R.drawable.ic_leaf, shadowOf(button.binding.connectButton.drawable).createdFromResId)
        // With connectStateOff set to true, the outer background uses the off drawable.
        assertEquals(R.drawable.connect_button_background_out_off, shadowOf(button.binding.connectButtonOutBg.drawable).createdFromResId)

        val status = ConnectedStatusView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.statusLabelTime, "Time")
            .addAttribute(R.attr.statusColorTitle, "@color/C_F68A4F").build())
        // statusLabelTime fills the time label and statusColorTitle sets the title's colour.
        assertEquals("Time", status.binding.stateConnectedTime.text)
        assertEquals(color(R.color.C_F68A4F), status.binding.stateConnectedTitle.currentTextColor)

        val network = NetworkStateView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.netTextSubscriptionTitle, "Plan").addAttribute(R.attr.netTextExpires, "Never")
            .addAttribute(R.attr.netTitleColor, "@color/orangeLight").addAttribute(R.attr.netTextColorValue, "@color/C_D7D8DD").build())
        // The network view's attributes set the subscription title, the expiry value, and the
        // colours of a title and a value.
        assertEquals("Plan", network.bindingView.subscriptionTitle.text)
        assertEquals("Never", network.bindingView.expiresValue.text)
        assertEquals(color(R.color.orangeLight), network.bindingView.expiresTitle.currentTextColor)
        assertEquals(color(R.color.C_D7D8DD), network.bindingView.subscriptionValue.currentTextColor)
    }
}
