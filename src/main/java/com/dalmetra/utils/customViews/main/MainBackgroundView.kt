/*
 * Draws a decorative screen background: a fill color plus four leaf and palm images. Each can be
 * replaced by a layout attribute, with a bundled resource as the fallback. All the work happens
 * once, in the constructor, after initView has inflated the binding.
 */
package com.dalmetra.utils.customViews.main

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.core.coroutines.DataBindingView
import com.dalmetra.R
import databinding.ViewMainBackgroundBinding

class MainBackgroundView : DataBindingView<ViewMainBackgroundBinding> {


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView()
        // Attributes are read by index and the TypedArray is recycled in finally.
        val styleable = context.theme.obtainStyledAttributes(attrs, R.styleable.MainBackgroundView, 0, 0)
        try {
            // Attribute 0 is read as a color resource id, not a color value; without it the fill
            // is the platform transparent color, so whatever lies behind shows through.
            binding.mainBackground.setBackgroundColor(
                context.resources.getColor(
                    styleable.getResourceId(
                        0,
                        android.R.color.transparent
                    )
                )
            )
            // Indexes 3, 2, 4 and 1 map to the palm, leaf, top-leaves and bottom-leaf images; each
            // falls back to its own bundled drawable.
            binding.palmImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context, styleable.getResourceId(
                        3,
                        R.drawable.ic_palm
                    )
                )
            )
            binding.leafImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context, styleable.getResourceId(
                        2,
                        R.drawable.ic_leaf
                    )
                )
            )
            binding.topLeafsImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context, styleable.getResourceId(
                        4,
                        R.drawable.ic_topleafs
                    )
                )
            )
            binding.bottomLeafImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context, styleable.getResourceId(
                        1,
                        R.drawable.ic_bottomleaf
                    )
                )
            )
        } finally {
            styleable.recycle()
        }
    }


    override val layoutRes: Int
        get() = R.layout.view_main_background
}
