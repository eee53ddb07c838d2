/*
 * Shows a panel with subscription and expiry titles and values, styled from layout attributes and
 * updated at runtime through setSubscription and setExpires. The constructor inflates the binding,
 * sets the texts given in the layout, then sets the panel background and the title and value
 * colors. The binding is also exposed through bindingView so callers can reach its views directly.
 */
package com.dalmetra.utils.customViews.main

import android.content.Context
import android.util.AttributeSet
import app.core.coroutines.DataBindingView
import com.dalmetra.R
import databinding.ViewNetworkStateBinding
import widgets.IntValueObserver

class NetworkStateView : DataBindingView<ViewNetworkStateBinding> {

    /**
     * Holds the value text color from attribute 4; it goes through IntValueObserver.
     */
    private var colorDataText by IntValueObserver(0)
    /**
     * Gives outside code the same binding instance the view writes to, so changes made through it
     * affect this view.
     */
    val bindingView get() = binding

    /**
     * initView must run before the binding is touched, and the TypedArray is recycled in finally
     * even on failure.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView()
        val styleable = context.theme.obtainStyledAttributes(attrs, R.styleable.NetworkStateView, 0, 0)
        try {
            // Attributes 8, 6, 7 and 5 replace the subscription title, expires title, subscription
            // value and expires value; an absent attribute leaves the text from the inflated
            // layout.
            styleable.getString(8)?.let {
                binding.subscriptionTitle.text = it
            }
            styleable.getString(6)?.let {
                binding.expiresTitle.text = it
            }
            styleable.getString(7)?.let {
                binding.subscriptionValue.text = it
            }
            styleable.getString(5)?.let {
                binding.expiresValue.text = it
            }
            // Attribute 0 is a drawable resource id for the panel background, with rectangle_16dp
            // as the fallback.
            binding.networkStateContainer.setBackgroundResource(
                styleable.getResourceId(
                    0,
                    R.drawable.rectangle_16dp
                )
            )
            // Both titles share attribute 9 and both values share attribute 4, each defaulting to
            // oceanLight.
            binding.subscriptionTitle.setTextColor(
                context.resources.getColor(
                    styleable.getResourceId(
                        9,
                        R.color.oceanLight
                    )
                )
            )
            binding.expiresTitle.setTextColor(
                context.resources.getColor(
                    styleable.getResourceId(
                        9,
                        R.color.oceanLight
                    )
                )
            )
            colorDataText = context.resources.getColor(
                styleable.getResourceId(
                    4,
                    R.color.oceanLight
                )
            )
            binding.subscriptionValue.setTextColor(
                context.resources.getColor(
                    styleable.getResourceId(4, R.color.oceanLight)
                )
            )
            binding.expiresValue.setTextColor(
                context.resources.getColor(
                    styleable.getResourceId(4, R.color.oceanLight)
                )
            )
        } finally {
            styleable.recycle()

        }
    }



    /**
     * Replaces only the text; the value color set in the constructor stays.
     */
    fun setSubscription(data: String) {
        binding.subscriptionValue.text = data
    }

    fun setExpires(data: String) {
        binding.expiresValue.text = data
    }


    override val layoutRes: Int
        get() = R.layout.view_network_state
}
