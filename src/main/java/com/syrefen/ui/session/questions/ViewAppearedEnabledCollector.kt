package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.FlowCollector

internal class ViewAppearedEnabledCollector(
    private val downstream: FlowCollector<Pair<Boolean, Int>>,
    private val presenter: SessionQuestionsPresenter
) : FlowCollector<Boolean> {

    // The incoming value is ignored; each emission is replaced by the model's current state.
    override suspend fun emit(value: Boolean) {
        // presenter.model is looked up on each emit, and isEnabled and accentColor are read back to
        // back.
        presenter.model.run {
            downstream.emit(Pair(isEnabled(), accentColor()))
        }
    }
}
