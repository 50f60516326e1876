/*
 * Pauses the calling coroutine for 1750 ms and never emits to the given collector.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadDelay : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(flow: FlowCollector<Boolean>) {
        delay(1750L)
    }

}
