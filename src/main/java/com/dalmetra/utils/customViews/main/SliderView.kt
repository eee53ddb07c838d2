/*
 * setActive only writes View's activated flag, which refreshes the drawable state the background
 * draws from.
 */
package com.dalmetra.utils.customViews.main

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The connection switch: its background shows the activated state while connected.
 */
class SliderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun setActive(active: Boolean) {
        isActivated = active
    }
}
