/*
 * Forwards window insets to every child, including children added after the insets arrived. While
 * attached, the listener stores the latest insets, passes a copy of them to each child, and then
 * lets this view apply them itself. addView replays the stored insets to each new child.
 */
package com.syrefen.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

class FrameLayout @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : android.widget.FrameLayout(context, set, defStyleAttr) {

    private val insetsListener = View.OnApplyWindowInsetsListener { view: View, insets: WindowInsets ->

        // Ensure the FrameLayout knows there are insets to dispatch!
        lastInsets = insets
        // Clone and dispatch the given insets
        val consumedInsets = WindowInsets(insets)
        for (i in 0 until childCount) {
            getChildAt(i).dispatchApplyWindowInsets(consumedInsets)
        }

        return@OnApplyWindowInsetsListener view.onApplyWindowInsets(lastInsets)
    }

    private var lastInsets: WindowInsets? = null

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        lastInsets?.let {
            child.dispatchApplyWindowInsets(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.setOnApplyWindowInsetsListener(insetsListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once detached, no new insets are captured, but lastInsets keeps its old value and
        // addView still replays it.
        this.setOnApplyWindowInsetsListener(null)
    }
}
