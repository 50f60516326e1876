/*
 * Wraps a Boolean flow so that collecting it passes on only true values, by routing each emission
 * through a ViewAppearedFilterCollector.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// ============================================================================
// Named Lambda Classes for View Appeared Pipeline
// ============================================================================

class ViewAppearedFilter(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The source is collected anew on each call to collect, and false values stop here.
        source.collect(ViewAppearedFilterCollector(collector))
    }
}
