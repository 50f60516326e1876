package com.syrefen.view

import android.view.View
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec

fun <T : BaseProgressIndicatorSpec> BaseProgressIndicator<T>.hideProgress() {
    if (visibility != View.INVISIBLE)
        hide()
}

fun <T : BaseProgressIndicatorSpec> BaseProgressIndicator<T>.resetProgress() {
    // Indicators already INVISIBLE are left alone, progress included.
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
        progress = 0
    }
}

fun <T : BaseProgressIndicatorSpec> BaseProgressIndicator<T>.setIndeterminateAnimated(indeterminate: Boolean) {
    // The mode is changed only while the indicator is INVISIBLE, then it is shown again, rather
    // than switching a visible indicator to indeterminate directly.
    val isSwitchingToIndeterminate = indeterminate && !isIndeterminate && visibility != View.INVISIBLE
    if (isSwitchingToIndeterminate)
        visibility = View.INVISIBLE
    isIndeterminate = indeterminate
    if (isSwitchingToIndeterminate)
        visibility = View.VISIBLE
}

/**
 * Shows the view animated: a progress indicator with its own show animation, any other view by
 * fading in. A view already visible is left as it is.
 */
fun View.showAnimated() {
    if (visibility == View.VISIBLE) return
    if (this is BaseProgressIndicator<*>) {
        show()
    } else {
        alpha = 0f
        visibility = View.VISIBLE
        fadeIn()
    }
}
