/*
 * Forwards only false values downstream; each true value is dropped and nothing is emitted for it.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.FlowCollector

class ViewAppearedNegatedFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            downstream.emit(value)
        }
    }
}
