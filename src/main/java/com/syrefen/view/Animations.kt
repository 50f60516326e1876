/*
 * Extension functions that animate a View's alpha, vertical translation and scale through its
 * ViewPropertyAnimator. The suspending variants switch to Dispatchers.Main.immediate and suspend
 * in awaitEnd until the animation finishes, while the callback variants run an end action instead.
 * Each helper configures the animator returned by animate(), and the cancelling ones call cancel()
 * first so a running fade or scale stops competing with the new target. Animations on views that
 * are not yet laid out are deferred through two private helpers that wait for, or request, a
 * layout pass.
 */
package com.syrefen.view

import android.view.View
import android.view.animation.AccelerateInterpolator
import dalbezo.core.view.awaitEnd
import dalbezo.core.view.awaitNextLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts fully transparent and one view height below its resting place, then fades in while moving
 * up to 0 and suspends in awaitEnd. For example, a height of 200 gives a starting translationY of
 * 200.
 */
suspend fun View.showBySlidingFromBottom(
    duration: Long = 300L,
    delay: Long = 0L
) = withContext(Dispatchers.Main.immediate) {
    alpha = 0f
    visibility = View.VISIBLE
    translationY = height.toFloat()
    animate().apply {
        startDelay = delay
        alpha(1f)
        translationY(0f)
        setDuration(duration)
    }.awaitEnd()
}

fun View.slideInFromBottom(
    duration: Long = 300L,
    delay: Long = 0L,
    onEnd: (() -> Unit)? = null
) {
    alpha = 0f
    visibility = View.VISIBLE
    translationY = height.toFloat()
    animate()
        .withEndAction(onEnd?.let { Runnable { it() } })
        .setStartDelay(delay)
        .alpha(1f)
        .translationY(0f)
        .setDuration(duration)
        .start()
}

/**
 * Mirror of slideInFromBottom that starts above the resting place: a height of 200 gives a
 * starting translationY of -200.
 */
fun View.slideInFromTop(
    duration: Long = 300L,
    delay: Long = 0L,
    onEnd: (() -> Unit)? = null
) {
    alpha = 0f
    visibility = View.VISIBLE
    translationY = -height.toFloat()
    animate()
        .withEndAction(onEnd?.let { Runnable { it() } })
        .setStartDelay(delay)
        .alpha(1f)
        .translationY(0f)
        .setDuration(duration)
        .start()
}

/**
 * Fades out while moving one height down. Visibility is only forced to VISIBLE here, so hiding the
 * view afterwards is left to onEnd.
 */
fun View.slideOutToBottom(
    duration: Long = 300L,
    delay: Long = 0L,
    onEnd: (() -> Unit)? = null
) {
    visibility = View.VISIBLE
    animate()
        .withEndAction(onEnd?.let { Runnable { it() } })
        .setStartDelay(delay)
        .alpha(0f)
        .translationY(height.toFloat())
        .setDuration(duration)
        .start()
}

/**
 * Same as slideOutToBottom but upward, with an accelerating interpolator so the motion speeds up
 * as it leaves.
 */
fun View.slideOutToTop(
    duration: Long = 300L,
    delay: Long = 0L,
    onEnd: (() -> Unit)? = null
) {
    visibility = View.VISIBLE
    animate()
        .withEndAction(onEnd?.let { Runnable { it() } })
        .setStartDelay(delay)
        .alpha(0f)
        .translationY(-height.toFloat())
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .start()
}

/**
 * Expects the caller to have already set targets on animate(), because the animator starts on its
 * own and this only waits. A view that has not been laid out first asks its parent for layout,
 * unless that parent is mid-layout, then waits for the next layout before awaiting the animation
 * end.
 */
private suspend fun View.awaitAnimationAfterLayout() {
    if (!isLaidOut) {
        //TODO: Could be optimized: request layout on the first parent that is not in layout.
        with(parent) {
            if (this is View && !isInLayout) {
                requestLayout()
            }
        }
        awaitNextLayout()
    }
    animate().awaitEnd()
}

/**
 * Starts the prepared animator now if the view has been laid out, otherwise on the first layout
 * change after this call.
 */
private fun View.startAnimationAfterLayout() {
    if (isLaidOut) {
        animate().start()
    } else {
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first keeps it one-shot, so later layouts do not
                    // restart the animation.
                    view.removeOnLayoutChangeListener(this)
                    animate().start()
                }
            }
        )
        //TODO: Could be optimized: request layout on the first parent that is not in layout.
        with(parent) {
            if (this is View && !isInLayout) {
                requestLayout()
            }
        }
    }

    // Set synchronously whichever branch ran; the hide helpers apply their final visibility in
    // their end actions.
    visibility = View.VISIBLE
}

suspend fun View.hide(
    duration: Long = 300L,
    delay: Long = 0L,
    endVisibility: Int = View.INVISIBLE
) = withContext(Dispatchers.Main.immediate) {
    // Views that are already invisible, gone or transparent return at once with their visibility
    // untouched.
    if (visibility == View.VISIBLE && alpha != 0f) {
        animate().cancel()
        animate()
            .alpha(0f)
            .setStartDelay(delay)
            .setDuration(duration)
        awaitAnimationAfterLayout()
        // Applied only after the suspend returns, so the view stays visible during the fade.
        visibility = endVisibility
    }
}

fun View?.hideWithAction(
    duration: Long = 300L,
    delay: Long = 0L,
    endVisibility: Int = View.INVISIBLE,
    onEndAction: (() -> Unit)? = null
) {
    // A null receiver still runs the callback, so callers can chain without null checks.
    if (this == null) {
        onEndAction?.invoke()
        return
    }
    animate().cancel()
    if (visibility == View.VISIBLE && alpha != 0f) {
        animate()
            .alpha(0f)
            .setStartDelay(delay)
            .setDuration(duration)
            .withEndAction {
                visibility = endVisibility
                onEndAction?.invoke()
            }
        startAnimationAfterLayout()
    } else {
        onEndAction?.invoke()
    }
}

suspend fun View.hideBySlidingToTop(
    duration: Long = 300L,
    delay: Long = 0L
) = withContext(Dispatchers.Main.immediate) {
    // Resets to the fully shown position first, so the slide always covers the same distance of
    // one height upward.
    alpha = 1f
    visibility = View.VISIBLE
    translationY = 0f
    animate().apply {
        startDelay = delay
        alpha(0f)
        translationY(-height.toFloat())
        setDuration(duration)
    }.awaitEnd()
}

fun View?.scaleIn(
    duration: Long = 300L,
    delay: Long = 0L,
    scaleY: Float = 0f,
    scaleX: Float = 0f,
    notHidingScale: Boolean = false,
    onComplete: (() -> Unit)? = null
) {
    if (this == null) {
        onComplete?.invoke()
        return
    }

    animate().cancel()
    visibility = View.VISIBLE

    // A fully opaque view is only made visible, unless notHidingScale asks to animate it anyway.
    if (alpha < 1 || notHidingScale) {
        // The defaults of 0 make the view grow from nothing to full size while it fades in.
        this@scaleIn.scaleY = scaleY
        this@scaleIn.scaleX = scaleX

        alpha = 0f
        animate()
            .setStartDelay(delay)
            .setDuration(duration)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .withEndAction {
                visibility = View.VISIBLE
                this@scaleIn.scaleX = 1f
                this@scaleIn.scaleY = 1f
                onComplete?.invoke()
            }

        startAnimationAfterLayout()
    } else onComplete?.invoke()
}

fun View?.scaleOut(
    duration: Long,
    delay: Long,
    onComplete: (() -> Unit)?
) {
    if (this == null) {
        onComplete?.invoke()
        return
    }

    animate().cancel()

    if (alpha > 0) {
        // Captured so the 2x scale reached during the fade-out is undone once the view is hidden:
        // a view at scale 1 grows to 2 and is reset to 1.
        val startScaleX = scaleX
        val startScaleY = scaleY

        animate()
            .setStartDelay(delay)
            .setDuration(duration)
            .alpha(0f)
            .scaleX(2f)
            .scaleY(2f)
            .withEndAction {
                visibility = View.INVISIBLE
                scaleX = startScaleX
                scaleY = startScaleY
                onComplete?.invoke()
            }
        startAnimationAfterLayout()
    } else {
        visibility = View.INVISIBLE
        onComplete?.invoke()
    }
}

suspend fun View.show(
    duration: Long = 300L,
    delay: Long = 0L
) = withContext(Dispatchers.Main.immediate) {
    // Skips work only when the view is already visible and fully opaque; a view at alpha 0.5 fades
    // from 0.5 to 1.
    if (visibility != View.VISIBLE || alpha != 1f) {
        animate().cancel()
        animate()
            .alpha(1f)
            .setStartDelay(delay)
            .setDuration(duration)
        // Made visible before waiting so the fade can be seen.
        visibility = View.VISIBLE
        awaitAnimationAfterLayout()
    }
}

fun View?.fadeIn(
    duration: Long = 300L,
    delay: Long = 0L,
    onEnd: (() -> Unit)? = null
) {
    if (this == null) {
        onEnd?.invoke()
        return
    }

    animate().cancel()

    // Visibility is set to VISIBLE inside startAnimationAfterLayout.
    if (visibility != View.VISIBLE || alpha != 1f) {
        animate()
            .alpha(1f)
            .setStartDelay(delay)
            .setDuration(duration)
            .withEndAction(onEnd?.let { Runnable { it() } })
        startAnimationAfterLayout()
    } else {
        onEnd?.invoke()
    }
}
