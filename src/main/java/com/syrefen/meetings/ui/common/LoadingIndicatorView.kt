package com.syrefen.meetings.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The spinner that meeting screens show while they load: start shows it, and stop, cancel and
 * finish (the load ended, was abandoned, or completed) hide it again.
 */
class LoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progress = ProgressBar(context).also {
        it.isIndeterminate = true
        it.visibility = GONE
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun start() {
        progress.visibility = VISIBLE
    }

    fun stop() {
        progress.visibility = GONE
    }

    fun cancel() {
        progress.visibility = GONE
    }

    fun finish() {
        progress.visibility = GONE
    }
}
