@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts coroutines undispatched: the block runs in the current thread until its first suspension point.
 */
object CoroutineUndispatchedStarter {

    /**
     * Starts [block] with [receiver] undispatched, with the thread context of [completion]
     * set while the block runs.
     */
    fun <R, T> startCoroutineUndispatchedWithContext(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        // probeCoroutineCreated gives debug probes a chance to wrap the completion, and all later
        // resumes go to that result.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // The thread context of completion is set before the block runs. The finally restores
            // it, even when the block throws, before the failure is reported.
            val oldValue = updateThreadContext(context, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // Unlike CoroutineStarter, a failure goes only to the completion and is not rethrown.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        // COROUTINE_SUSPENDED means the block will resume the completion itself later, so it is
        // resumed here only for a direct result.
        if (result !== COROUTINE_SUSPENDED) {
            actualCompletion.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Starts [block] undispatched and resumes [completion] with its result unless it suspended.
     */
    fun <T> startCoroutineUndispatched(block: suspend () -> T, completion: Continuation<T>) {
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            block.startCoroutineUninterceptedOrReturn(actualCompletion)
        } catch (e: Throwable) {
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Starts [block] with [receiver] undispatched and resumes [completion] with its result unless it suspended.
     */
    fun <R, T> startCoroutineUndispatchedWithReceiver(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } catch (e: Throwable) {
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Runs [block] with [receiver] in the current thread, with this coroutine as its continuation,
     * and completes this coroutine with the outcome.
     *
     * Returns [COROUTINE_SUSPENDED] if the block suspended or the coroutine waits for its children,
     * otherwise the unboxed final state. A failure of the coroutine is thrown.
     */
    internal fun <T, R> ScopeCoroutine<T>.invokeWithContext(
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val result =  try {
            // This coroutine is the block's continuation, so a later resume after suspension
            // completes it.
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        } catch (e: Throwable) {
            // A thrown failure is wrapped so it passes through makeCompletingOnce like a normal
            // result.
            CompletedExceptionally(e)
        }

        return when {
            result === COROUTINE_SUSPENDED -> {
                COROUTINE_SUSPENDED
            }
            else -> {
                val stateTemp = makeCompletingOnce(result)
                when {
                    // Children are still running, so the caller suspends until the coroutine
                    // completes.
                    stateTemp === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                    stateTemp is CompletedExceptionally -> throw (stateTemp.cause as Throwable)
                    else -> stateTemp.unboxState()
                }

            }
        }
    }

    /**
     * Like [invokeWithContext], but a [TimeoutCancellationException] raised for this coroutine
     * itself is not thrown: the block's own result is returned instead, or its failure is thrown.
     */
    internal fun <T, R> ScopeCoroutine<T>.invokeWithTimeout (
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val result =  try {
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }

        return when {
            result === COROUTINE_SUSPENDED -> {
                COROUTINE_SUSPENDED
            }
            else -> {
                // The block's own result is kept in result, so after its own timeout it can be
                // returned in place of the final state.
                val stateTemp = makeCompletingOnce(result)

                when {
                    stateTemp === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED

                    // Any failure other than this coroutine's own timeout is thrown further up
                    stateTemp is CompletedExceptionally -> {
                        (stateTemp.cause as? TimeoutCancellationException)?.apply {

                            // Confirm that it is exactly our `TimeoutCancellationException`
                            if (this.coroutine === this@invokeWithTimeout) {
                                // After this coroutine's own timeout, the block's failure is
                                // thrown as it is. Otherwise its raw result is returned, not the
                                // unboxed final state.
                                if (result is CompletedExceptionally) throw result.cause
                                return result
                            } else
                                throw stateTemp.cause
                        } ?: throw stateTemp.cause
                    }
                    else -> stateTemp.unboxState()
                }

            }
        }
    }
}
