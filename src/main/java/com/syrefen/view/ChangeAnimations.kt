package com.syrefen.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

/** Hides the view by sliding it down out of sight, then runs onEnd. */
fun View.hideBySlidingToBottom(duration: Long = 300L, onEnd: (() -> Unit)? = null) =
    slideOutToBottom(duration, onEnd = onEnd)

/** Hides the view by fading it out, then runs onEnd. */
fun View.hideByFading(duration: Long = 300L, onEnd: (() -> Unit)? = null) =
    hideWithAction(duration, onEndAction = onEnd)

/** Shows the view by fading it in, then runs onEnd. */
fun View.showByFading(duration: Long = 300L, onEnd: (() -> Unit)? = null) =
    fadeIn(duration, onEnd = onEnd)

/** Animates the next change of this layout's content (sizes and positions). */
fun ViewGroup.animateChange() = TransitionManager.beginDelayedTransition(this)

/** Plays the view's appearance: it fades in from transparent. */
fun View.animateView() {
    alpha = 0f
    fadeIn()
}

/** Slides and fades the list's visible items in, one after another. */
fun RecyclerView.animateItemsIn(duration: Long = 300L, step: Long = 50L) {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        child.alpha = 0f
        child.translationY = child.height / 2f
        child.animate().alpha(1f).translationY(0f).setStartDelay(index * step).setDuration(duration).start()
    }
}

/** Plays the view's appearance, then runs action. */
fun View.animateThen(duration: Long = 300L, action: () -> Unit) {
    alpha = 0f
    fadeIn(duration, onEnd = action)
}

/** Shows the view by sliding it up into place, then runs onEnd (for callers outside coroutines). */
fun View.showBySlidingFromBottom(duration: Long, onEnd: () -> Unit) =
    slideInFromBottom(duration, onEnd = onEnd)
