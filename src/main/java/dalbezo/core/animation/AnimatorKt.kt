package dalbezo.core.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends current coroutine until the [Animator] ends.
 *
 * If [CoroutineScope] is cancelled **before** an animator ends then the animator is cancelled too.
 *
 */
@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun Animator.awaitEnd() = suspendCancellableCoroutine<Unit> { cont ->
    cont.invokeOnCancellation { cancel() }

    addListener(object : AnimatorListenerAdapter() {

        // The End event is dispatched even when the animation was cancelled, so in that
        // case we should not resume the coroutine
        private var endedNormally = true

        override fun onAnimationCancel(animation: Animator) {
            endedNormally = false
        }

        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            if (cont.isActive) {
                if (endedNormally) {
                    cont.resume(Unit)
                } else {
                    cont.cancel()
                }
            }
        }
    })
}
