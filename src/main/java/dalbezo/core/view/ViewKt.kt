package dalbezo.core.view

import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend current coroutine until the next layout pass of the view occurs.
 *
 */
@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun View.awaitNextLayout() = suspendCancellableCoroutine<Unit> {
    val listener = object : View.OnLayoutChangeListener {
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
            view.removeOnLayoutChangeListener(this)
            if (it.isActive) {
                it.resume(Unit)
            }
        }
    }

    it.invokeOnCancellation { removeOnLayoutChangeListener(listener) }
    addOnLayoutChangeListener(listener)
}

/**
 * Suspend current coroutine, call [ViewTreeObserver.addOnPreDrawListener] and resumes when
 * draw pass happens. If view has a width or a height then the coroutine is resumed immediately.
 *
 */
@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun View.awaitPreDraw() = suspendCancellableCoroutine<Unit> {
    if (width > 0 || height > 0) {
        it.resume(Unit)
        return@suspendCancellableCoroutine
    }

    val listener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)

            if (it.isActive) {
                it.resume(Unit)
            }

            return true
        }
    }

    it.invokeOnCancellation { viewTreeObserver.removeOnPreDrawListener(listener) }
    viewTreeObserver.addOnPreDrawListener(listener)
}

/**
 * Suspend current coroutine and posts the suspension continuation on the view animation, so that
 * it will be executed in the next animation frame.
 *
 */
@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun View.awaitAnimationFrame() = suspendCancellableCoroutine<Unit> {
    val runnable = Runnable {
        if (it.isActive) {
            it.resume(Unit)
        }
    }

    it.invokeOnCancellation { removeCallbacks(runnable) }
    postOnAnimation(runnable)
}
