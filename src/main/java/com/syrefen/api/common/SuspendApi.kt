/*
 * Runs an API call in its own scope. Failures, including those from child coroutines, are rethrown
 * through toApiException, and cancellation passes through unchanged.
 */
package com.syrefen.api.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal suspend fun <T> runApi(call: suspend CoroutineScope.() -> T): T =
    coroutineScope {
        try {
            call()
        } catch (e: Throwable) {
            throw e.toApiException()
        }
    }
