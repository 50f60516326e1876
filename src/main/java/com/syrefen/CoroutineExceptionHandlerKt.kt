package com.syrefen

import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

/**
 * The handler of the app's scopes: an exception that no coroutine caught goes to the log.
 */
fun createExceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    Logger.error("Coroutines", "Uncaught exception in a coroutine", throwable)
}
