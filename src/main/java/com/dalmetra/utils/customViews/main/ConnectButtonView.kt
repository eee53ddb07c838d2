/*
 * Builds a round connect button from three stacked images (outer ring, center ring, button face)
 * and a text label, all sized from one width and height and switched between an "on" and an "off"
 * look. The constructor reads layout attributes in a fixed order: sizes first, then applyState,
 * then image, animation-flag and label overrides. applyState sets the label, swaps all three
 * drawables and then sets animState through setAnimationState. animState is backed by
 * ConnectAnimationObserver, which also receives this view.
 */
package com.dalmetra.utils.customViews.main

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.core.coroutines.DataBindingView
import com.dalmetra.R
import databinding.ViewConnectButtonBinding
import kotlin.math.roundToInt
import widgets.ConnectAnimationObserver

class ConnectButtonView : DataBindingView<ViewConnectButtonBinding> {

    /**
     * Exposed as a plain Java field, so Java callers read it directly instead of through a getter.
     */
    @JvmField
    val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.connect_button)
    /**
     * Starts at false, but applyState in the constructor sets it before the layout attribute is
     * read.
     */
    var animState by ConnectAnimationObserver(false, this)

    /**
     * initView must run first because every later step writes through binding.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView()
        // Styled attributes are read by index; the TypedArray is recycled in the finally block
        // even if a lookup throws.
        val styleable = context.theme.obtainStyledAttributes(attrs, R.styleable.ConnectButtonView, 0, 0)
        try {
            // Attribute 7 gives the width and 6 the height; getDimension returns pixels, so the
            // 228f default is a raw pixel size, not dp.
            setButtonSizes(
                styleable.getDimension(7, 228f),
                styleable.getDimension(6, 228f)
            )
            // The state comes first, so the images, label and animation state a layout sets stay.
            val off = styleable.getBoolean(4, false)
            applyState(off)

            // Attributes 1, 3 and 2 override the button, outer and center drawables; when absent,
            // the fallback matches the drawable applyState has just set for the same off value.
            binding.connectButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context, styleable.getResourceId(
                        1, if (off) R.drawable.connect_button_background_off else R.drawable.connect_button_background
                    )
                )
            )
            binding.connectButtonOutBg.setImageDrawable(
                ContextCompat.getDrawable(
                    context, styleable.getResourceId(
                        3, if (off) R.drawable.connect_button_background_out_off else R.drawable.connect_button_background_out
                    )
                )
            )
            binding.connectButtonCenterBg.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    styleable.getResourceId(
                        2,
                        if (off) R.drawable.connect_button_background_center_off else R.drawable.connect_button_background_center
                    )
                )
            )
            // The default is the value applyState just set, so without attribute 0 an off button
            // keeps false and an on button keeps true.
            animState = styleable.getBoolean(0, animState)
            // A label from attribute 5 replaces the on or off string that applyState set.
            styleable.getString(5)?.let { binding.connectButtonText.text = it }
        } finally {
            styleable.recycle()
        }

    }

    // Outer ring, center ring and button are scaled down from the given size
    fun setButtonSizes(width: Float, height: Float) {
        // Each layer is a fixed fraction of the given size and centered, so they nest: for 228 x
        // 228 the outer ring is 160 (159.6 rounded), the center ring 137 (136.8 rounded) and the
        // button 114.
        val parameters0 = FrameLayout.LayoutParams(
            (width * 0.7f).roundToInt(), (height * 0.7f).roundToInt()
        )
        parameters0.gravity = Gravity.CENTER
        binding.connectButtonOutBg.layoutParams = parameters0

        val parameters1 = FrameLayout.LayoutParams(
            (width * 0.6f).roundToInt(), (height * 0.6f).roundToInt()
        )
        parameters1.gravity = Gravity.CENTER
        binding.connectButtonCenterBg.layoutParams = parameters1


        val parameters2 = FrameLayout.LayoutParams(
            (width * 0.5f).roundToInt(), (height * 0.5f).roundToInt()
        )
        parameters2.gravity = Gravity.CENTER
        binding.connectButton.layoutParams = parameters2


    }


    /**
     * Passing true shows the off look and sets animState to false; passing false shows the on look
     * and sets it to true, so the animation flag is always the inverse of the argument.
     */
    fun applyState(boolean: Boolean) {
        val state: Boolean
        if (boolean) {
            binding.connectButtonText.text = context.getString(R.string.button_connect_off)
            binding.connectButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.connect_button_background_off
                )
            )
            binding.connectButtonOutBg.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.connect_button_background_out_off
                )
            )
            binding.connectButtonCenterBg.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.connect_button_background_center_off
                )
            )
            state = false

        } else {
            binding.connectButtonText.text = context.getString(R.string.button_connect_on)
            binding.connectButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.connect_button_background
                )
            )
            binding.connectButtonOutBg.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.connect_button_background_out
                )
            )
            binding.connectButtonCenterBg.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.connect_button_background_center
                )
            )
            state = true
        }
        setAnimationState(state)
    }

    override val layoutRes: Int
        get() = R.layout.view_connect_button

    /**
     * Sets animState through its ConnectAnimationObserver delegate.
     */
    fun setAnimationState(state: Boolean) {
        animState = state
    }
}
