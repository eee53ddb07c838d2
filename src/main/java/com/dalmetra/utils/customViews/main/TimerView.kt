/*
 * Each start() cancels any countdown left from an earlier call, then begins a new ConnectedTimer
 * over remaining, this view and onFinished wrapped in OptionalCallback, so the view holds at most
 * one countdown.
 */
package com.dalmetra.utils.customViews.main

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.main.DisconnectLambda
import widgets.OptionalCallback

/**
 * Counts the session's time left down to zero, then calls onFinished.
 */
class TimerView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var countdown: ConnectedStatusView.ConnectedTimer? = null

    fun start(remaining: Long, onFinished: DisconnectLambda) {
        countdown?.cancel()
        countdown = ConnectedStatusView.ConnectedTimer(remaining, this, OptionalCallback(onFinished)).apply {
            start()
        }
    }
}
