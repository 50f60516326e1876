package com.syrefen

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits after [initialDelayMillis] and then every [delayMillis], spaced as [mode] says, for as
 * long as it is collected.
 */
@OptIn(ObsoleteCoroutinesApi::class)
fun ticker(
    delayMillis: Long,
    initialDelayMillis: Long = delayMillis,
    mode: TickerMode = TickerMode.FIXED_PERIOD
): Flow<Unit> = flow {
    val channel = kotlinx.coroutines.channels.ticker(delayMillis, initialDelayMillis, mode = mode)
    try {
        for (tick in channel) emit(tick)
    } finally {
        channel.cancel()
    }
}
