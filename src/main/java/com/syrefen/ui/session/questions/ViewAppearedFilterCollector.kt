/*
 * Forwards only true values to the downstream collector and silently drops every false one.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.FlowCollector

class ViewAppearedFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
