package com.syrefen.view

import android.view.View
import com.google.android.material.progressindicator.BaseProgressIndicator

/**
 * Fades [view] in and returns once it is fully shown.
 */
suspend fun fadeInAwait(view: View, duration: Long = 300L) = view.show(duration)

/**
 * Fades [view] out and returns once it is hidden.
 */
suspend fun fadeOutAwait(view: View, duration: Long = 300L) = view.hide(duration)

/**
 * Fades the view in over [duration].
 */
fun View?.fadeInQuick(duration: Long) = fadeIn(duration)

/**
 * Fades the view out; it ends invisible.
 */
fun View?.fadeOut() = hideWithAction()

/**
 * Hides the view with an animation: a progress indicator by its own hide, any other view by fading it out.
 */
fun View.hideAnimated() {
    if (visibility != View.VISIBLE) return
    if (this is BaseProgressIndicator<*>) hide() else hideWithAction(endVisibility = View.GONE)
}
