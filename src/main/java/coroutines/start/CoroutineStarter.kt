@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutines.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Starts coroutines through their interceptor in a cancellable way. A failure while starting
 * is reported to the completion continuation and then rethrown.
 */
object CoroutineStarter {

    /**
     * The completion is told of the failure first, and the exception is then rethrown to the
     * caller as well.
     */
    private fun resumeWithException(completion: Continuation<*>, exception: Throwable) {
        completion.resumeWith(Result.failure(exception))
        throw exception
    }

    /**
     * Resumes the intercepted [continuation] with [Unit] by [resumeCancellableWith].
     * A failure is passed to [completion] and rethrown.
     */
    fun resumeWithUnit(continuation: Continuation<Unit>, completion: Continuation<*>) {
        try {
            // intercepted() routes the resume through the dispatcher of the continuation's context
            // instead of running it directly.
            continuation.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }

    /**
     * Creates a coroutine from [block] and resumes it through its interceptor by [resumeCancellableWith].
     * A failure is passed to [completion] and rethrown.
     */
    fun <T> startCoroutineCancellable(
        block: suspend () -> T,
        completion: Continuation<T>
    ) {
        try {
            // The coroutine created here does not run until it is resumed; Unit is its first
            // resume value.
            block.createCoroutineUnintercepted(completion).intercepted().
                resumeCancellableWith(Result.success(Unit))
        }
        catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }

    /**
     * Creates a coroutine from [block] with [receiver] and resumes it through its interceptor
     * by [resumeCancellableWith]. A failure is passed to [completion] and rethrown.
     *
     * The default value of [onCancellation] is `null`.
     *
     * @param receiver A receiver that is provided to [block].
     */
    fun <R, T> startCoroutineCancellableWith(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        try {
            // onCancellation is handed to resumeCancellableWith; with null, nothing extra runs on
            // cancellation.
            block.createCoroutineUnintercepted(receiver, completion).intercepted().
                resumeCancellableWith(Result.success(Unit), onCancellation)
        }
        catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }
}
