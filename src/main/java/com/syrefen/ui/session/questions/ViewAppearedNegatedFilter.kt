/*
 * Wraps a Boolean flow so that collecting it passes on only false values, through a
 * ViewAppearedNegatedFilterCollector.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewAppearedNegatedFilter(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ViewAppearedNegatedFilterCollector(collector))
    }
}
