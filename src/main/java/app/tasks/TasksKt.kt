/*
 * Bridges Play services Tasks to coroutines: await returns the task's result, throws its
 * exception, or cancels. A task that has already finished is read at once. Otherwise a completion
 * listener, run on the thread that completes the task, resumes the suspended coroutine.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = awaitResult(null)

private suspend fun <T> Task<T>.awaitResult(cancellationToken: CancellationToken?): T {

    // Checking completion first avoids registering a listener. A task that was canceled throws
    // CancellationException at this point.
    if (isComplete) {
        val e = exception
        return when {
            e != null -> throw e
            isCanceled -> throw CancellationException("Task $this was cancelled normally.")
            else -> getResult() as T
        }
    }

    // Suspends until the task completes with a result, a failure or a cancellation
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            when {
                e != null -> cont.resumeWithException(e)
                it.isCanceled -> cont.cancel()
                else -> cont.resume(it.getResult() as T)
            }
        }
    }
}
