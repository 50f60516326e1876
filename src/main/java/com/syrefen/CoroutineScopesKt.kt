package com.syrefen

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logger

/**
 * Each call makes a new scope; SupervisorJob keeps one failing child from cancelling its siblings.
 */
fun mainScope(): CoroutineScope {
    return CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + createExceptionHandler())
}

fun ioScope(): CoroutineScope {
    return CoroutineScope(Dispatchers.Default + SupervisorJob() + createExceptionHandler())
}

/** Logs what a scope's coroutine throws instead of letting it end the app. */
fun createExceptionHandler(): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> Logger.e("CoroutineScopes", throwable.message, throwable) }
