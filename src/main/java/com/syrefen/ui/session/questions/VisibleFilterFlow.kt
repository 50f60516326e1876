/*
 * Wraps a Boolean flow so that each collect sees only its true emissions, through
 * VisibleFilterCollector.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VisibleFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(VisibleFilterCollector(collector))
}
