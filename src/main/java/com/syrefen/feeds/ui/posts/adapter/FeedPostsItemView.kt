/*
 * Flashes a view's background to mark it, suspending the caller for about 700 ms in all: a 250 ms
 * fade-in, a 200 ms hold and a 250 ms fade-out.
 */
package com.syrefen.feeds.ui.posts.adapter

import android.animation.ValueAnimator
import android.view.View
import androidx.core.content.ContextCompat
import dalbezo.core.animation.awaitEnd
import animation.argbEvaluator
import com.syrefen.feeds.FeedsColorIds
import com.syrefen.withAlpha
import kotlinx.coroutines.delay

// Fades the background in to a translucent color, holds it, then fades it back out.
internal suspend fun highlight(view: View) {
    val context = view.context
    val currentColor = ContextCompat.getColor(context, FeedsColorIds.backgroundColorId)
    val currentColorWithOpacity = currentColor.withAlpha(0.3f)
    val animationDuration = 250L

    fun setHighlightColor(animator: ValueAnimator) {
        view.setBackgroundColor(animator.animatedValue as Int)
    }

    // awaitEnd suspends until this animator finishes, so the hold and the fade-out never overlap
    // the fade-in.
    with(ValueAnimator.ofObject(argbEvaluator(), 0, currentColorWithOpacity)) {
        duration = animationDuration
        addUpdateListener(::setHighlightColor)
        start()
        awaitEnd()
    }

    delay(200L)

    // This fade ends at color 0, which is fully transparent, so any background the view had before
    // is replaced rather than restored.
    with(ValueAnimator.ofObject(argbEvaluator(), currentColorWithOpacity, 0)) {
        duration = animationDuration
        addUpdateListener(::setHighlightColor)
        start()
        awaitEnd()
    }
}
