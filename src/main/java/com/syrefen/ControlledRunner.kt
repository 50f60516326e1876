package com.syrefen

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

/**
 * Runs at most one task at a time and decides what happens when a new
 * request arrives while a task is still active.
 */
internal class ControlledRunner<T> {
    /**
     * Holds the single active task; null means nothing is running.
     */
    private val activeTask = AtomicReference<Deferred<T>?>(null)

    /** Cancels the active task, if any, and then runs [block] as the new active task. */
    internal suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        activeTask.get()?.cancelAndJoin()
        return coroutineScope {
            // Started lazily so block runs only after this task owns the slot; await starts it.
            val newTask = async(start = CoroutineStart.LAZY) {
                block()
            }
            newTask.invokeOnCompletion {
                // Conditional so a finished task clears the slot only while it is still the
                // registered one, never a successor.
                activeTask.compareAndSet(newTask, null)
            }
            // Keep cancelling whichever task got in first until this one can take the slot.
            while (!activeTask.compareAndSet(null, newTask)) {
                activeTask.get()?.cancelAndJoin()
                yield()
            }
            newTask.await()
        }
    }

    /** Returns the result of the active task if there is one, otherwise runs [block]. */
    internal suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        val competingTask = activeTask.get()
        return if (competingTask != null) {
            // Shares the running task's result; its failure or cancellation is rethrown here too.
            competingTask.await()
        } else {
            coroutineScope {
                val newTask = async(start = CoroutineStart.LAZY) {
                    block()
                }
                newTask.invokeOnCompletion { activeTask.compareAndSet(newTask, null) }
                // If another task took the slot first, drop this one and wait for that result.
                while (!activeTask.compareAndSet(null, newTask)) {
                    val anotherTaskWon = activeTask.get()
                    if (anotherTaskWon != null) {
                        // Lazy and never started, so cancelling discards it before block runs.
                        newTask.cancel()
                        return@coroutineScope anotherTaskWon.await()
                    } else {
                        yield()
                    }
                }
                newTask.await()
            }
        }
    }
}
