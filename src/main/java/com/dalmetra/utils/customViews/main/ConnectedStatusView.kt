/*
 * Shows a connection title above a time line and drives that line with two countdown timers.
 * ConnectingTimer shows "Connecting" for five seconds and then calls back to ask for the
 * connection state. ConnectedTimer counts down a given duration as clock text and calls a
 * disconnect callback when it ends. Each start or show call cancels the earlier timer of its kind,
 * and updateState cancels both before setting the title, so a stale timer cannot overwrite the
 * text or fire its callback later.
 */
package com.dalmetra.utils.customViews.main

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import app.core.coroutines.DataBindingView
import app.core.gone
import app.core.visible
import com.dalmetra.R
import databinding.ViewConnectedStatusBinding
import app.ui.main.ConnectAfterLoginLambda
import app.ui.main.DisconnectLambda
import widgets.ConnectedStatusObserver
import widgets.IntChangeObserver
import widgets.IntPropertyObserver
import widgets.OptionalCallback
import widgets.OptionalInvoker

class ConnectedStatusView : DataBindingView<ViewConnectedStatusBinding> {

    /**
     * Holds the countdown text color read from attribute 0; showConnectedTime applies it whenever
     * a timer starts.
     */
    private var colorTimer by IntPropertyObserver(0)
    /**
     * Holds the title color read from attribute 1; updateState restores it for the not-connected
     * state.
     */
    private var colorTitle by IntChangeObserver(0)
    private var currentState by ConnectedStatusObserver(false, this)

    /**
     * initView runs before any binding access, and the TypedArray is recycled in finally.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView()
        val styleable = context.theme.obtainStyledAttributes(attrs, R.styleable.ConnectedStatusView, 0, 0)
        try {
            styleable.getString(4)?.let { binding.stateConnectedTitle.text = it }
            styleable.getString(2)?.let { binding.stateConnectedTime.text = it }
            // Attribute 3, default false, goes through ConnectedStatusObserver, which also
            // receives this view.
            currentState = styleable.getBoolean(3, false)
            // The color resource id is resolved twice, once to store and once to apply right away,
            // so the stored and shown colors start out the same.
            colorTitle = context.resources.getColor(
                styleable.getResourceId(
                    1,
                    R.color.oceanLight
                )
            )
            binding.stateConnectedTitle.setTextColor(
                context.resources.getColor(
                    styleable.getResourceId(1, R.color.oceanLight)
                )
            )
            colorTimer = context.resources.getColor(
                styleable.getResourceId(
                    0,
                    R.color.systemGray4Light
                )
            )
            binding.stateConnectedTime.setTextColor(
                context.resources.getColor(
                    styleable.getResourceId(0, R.color.systemGray4Light)
                )
            )
        } finally {
            styleable.recycle()
        }
    }

    private var connectedTimer: ConnectedTimer? = null
    private var connectingTimer: ConnectingTimer? = null

    /**
     * time is in milliseconds. A zero time only greys the text and starts no timer, so no
     * disconnect callback will fire; it does not change visibility either.
     */
    fun showConnectedTime(time: Long, disconnect: DisconnectLambda) {
        connectedTimer?.cancel()
        if (time == 0L) {
            binding.stateConnectedTime.setTextColor(context.resources.getColor(R.color.systemGray4Light))
        } else {
            binding.stateConnectedTime.setTextColor(colorTimer)
            // The timer ticks every 1000 ms, and the disconnect lambda is wrapped in
            // OptionalCallback, which the timer calls from onFinish.
            connectedTimer = ConnectedTimer(
                time, binding.stateConnectedTime, OptionalCallback(disconnect)
            ).apply {
                start()
            }
            binding.stateConnectedTime.visible()
        }

    }

    /**
     * Shows "Connecting" for 5 s, then asks for the connection's state through onFinished.
     */
    fun startTimeUpdate(onFinished: ConnectAfterLoginLambda) {
        // Cancelling first keeps two connecting timers from both calling onFinished.
        connectingTimer?.cancel()
        connectingTimer = ConnectingTimer(binding.stateConnectedTime, OptionalInvoker(onFinished)).apply {
            start()
        }
        binding.stateConnectedTime.visible()
    }

    /**
     * Cancelling both timers stops pending callbacks, so a finished state cannot be overwritten by
     * a late tick or finish.
     */
    fun updateState(state: Boolean) {
        connectedTimer?.cancel()
        connectingTimer?.cancel()
        // In the connected branch the time line keeps its current visibility; only the
        // not-connected branch hides it.
        if (state) {
            binding.stateConnectedTitle.text = context.getString(R.string.was_connected)
            binding.stateConnectedTitle.setTextColor(context.resources.getColor(R.color.orangeLight))
        } else {
            binding.stateConnectedTitle.text = context.getString(R.string.not_connected)
            binding.stateConnectedTitle.setTextColor(colorTitle)
            binding.stateConnectedTime.gone()
        }
    }

    override val layoutRes: Int
        get() = R.layout.view_connected_status


    /**
     * Runs 5000 ms with a tick about every 1000 ms; every tick and the finish show the same text,
     * so the label stays steady until the callback runs.
     */
    class ConnectingTimer(
        private val statusView: TextView,
        private val onFinished: OptionalInvoker?
    ) : CountDownTimer(5000, 1000) {
        private val connectingText = "Connecting"
        private val connectingLabel = "Connecting"

        override fun onFinish() {
            statusView.text = connectingLabel.toString()
            onFinished?.let {
                it()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            statusView.text = connectingText
        }
    }

    /**
     * Counts down time milliseconds at one-second ticks; on finish it clears the text and then
     * calls the disconnect callback.
     */
    class ConnectedTimer(
        time: Long,
        private val timeView: TextView,
        private val onFinished: OptionalCallback?
    ) : CountDownTimer(time, 1000) {

        override fun onFinish() {
            val disconnectTime: CharSequence = ""

            timeView.text = disconnectTime
            onFinished?.let {
                it()
            }
        }

        // Shows mm:ss, or hh:mm:ss while an hour or more is left
        override fun onTick(millisUntilFinished: Long) {
            // Division truncates, so for 3,725,400 ms: 3725 s, 1 h, 2 min and 5 s gives
            // "01:02:05"; 125,000 ms gives "02:05"; anything under 1000 ms shows "00:00".
            val totalSeconds: Long = millisUntilFinished / 1000
            val hours: Long = totalSeconds / 3600
            val minutes: Long = (totalSeconds % 3600) / 60
            val seconds: Long = totalSeconds % 60
            val disconnectTime: CharSequence = if (hours == 0L) {
                String.format("%02d:%02d", minutes, seconds)
            } else {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
            timeView.text = disconnectTime
        }
    }

}
