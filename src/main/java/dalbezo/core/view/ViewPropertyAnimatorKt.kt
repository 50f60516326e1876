package dalbezo.core.view

import android.view.ViewPropertyAnimator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the [ViewPropertyAnimator] ends.
 *
 * If [CoroutineScope] is cancelled **before** an animator ends then the animator is cancelled too.
 *
 */
@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun ViewPropertyAnimator.awaitEnd() = suspendCancellableCoroutine<Unit> { cont ->
    // Call cancel on the animator in case cont is cancelled
    cont.invokeOnCancellation { cancel() }

    // Then use withEndAction which will be called when
    // the animator ends
    withEndAction {
        if (cont.isActive) {
            cont.resume(Unit)
        }
    }

    start()
}
