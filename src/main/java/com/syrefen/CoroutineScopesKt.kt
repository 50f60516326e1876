/*
 * Each call builds a new scope whose SupervisorJob stops one failing child from cancelling the
 * others, with createExceptionHandler's handler attached.
 */
package com.syrefen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun mainScope(): CoroutineScope {
    return CoroutineScope(Dispatchers.Default + SupervisorJob() + createExceptionHandler())
}

fun ioScope(): CoroutineScope {
    return CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + createExceptionHandler())
}
