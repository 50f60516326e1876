/*
 * Stacks a centred indeterminate spinner and a centred error text in one frame, both hidden at
 * first. Callers show and hide each one separately, so both can be visible at once unless the
 * caller hides one when showing the other.
 */
package com.syrefen.meetings.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import meetings.R

/**
 * Shows that a meeting screen is loading, or that loading failed; a tap on the view (its click
 * listener) retries.
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Added before the error text, so the text draws above the spinner where the two overlap.
     */
    private val progress = ProgressBar(context).also {
        it.isIndeterminate = true
        it.visibility = GONE
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Spans the full width so the centred message wraps within the view's width.
     */
    private val error = TextView(context).also {
        it.setText(R.string.meetings_state_error)
        it.gravity = Gravity.CENTER
        it.visibility = GONE
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showProgress() {
        progress.visibility = VISIBLE
    }

    fun hideProgress() {
        progress.visibility = GONE
    }

    /**
     * Leaves the spinner as it is; call hideProgress as well if only the error should show.
     */
    fun showError() {
        error.visibility = VISIBLE
    }

    fun hideError() {
        error.visibility = GONE
    }
}
