/*
 * Counts attempts and turns the count into a capped exponential wait. Callers record each attempt,
 * ask how many milliseconds remain before the next one is due, and reset after a success. All
 * state is read and written under the instance lock, and times come from SystemClock.uptimeMillis.
 */
package com.syrefen.chats.service

import android.os.SystemClock
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

internal class ExponentialBackoff(
    private val baseDelay: Double,
    private val maxDelay: Double,
    private val factor: Double
) {

    private var failureCount = 0
    private var lastAttemptTime = 0L

    /**
     * With base 1000, factor 2 and max 30000, a count of 1 gives 1000, 3 gives 4000, and 6 would
     * give 32000, so it is capped to 30000.
     */
    private val currentDelay
        get() = when (failureCount) {
            0 -> 0.0
            else -> min(maxDelay, baseDelay * factor.pow(failureCount - 1))
        }

    fun getRemainingDelay(): Long {
        val now = SystemClock.uptimeMillis()
        return synchronized(this) {
            max(0, lastAttemptTime + currentDelay.toLong() - now)
        }
    }

    fun recordAttempt() {
        val now = SystemClock.uptimeMillis()
        synchronized(this) {
            val elapsed = now - lastAttemptTime
            // restart the sequence on the first attempt or after a long quiet period
            val newFailureCount = when {
                // A gap of at least twice maxDelay restarts the count at 1, and an attempt made
                // before the current delay has passed leaves the count unchanged.
                failureCount == 0 || elapsed >= (2 * maxDelay) -> 1
                elapsed >= currentDelay -> failureCount + 1
                else -> failureCount
            }
            failureCount = newFailureCount
            lastAttemptTime = now
        }
    }

    /**
     * lastAttemptTime is kept, but a count of 0 makes currentDelay 0, so getRemainingDelay returns
     * 0 right away.
     */
    fun reset() {
        synchronized(this) {
            failureCount = 0
        }
    }
}
