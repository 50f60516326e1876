package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.FlowCollector

internal class ViewAppearedHasMoreCollector(
    private val downstream: FlowCollector<Pair<Boolean, Int>>,
    private val presenter: SessionQuestionsPresenter
) : FlowCollector<Boolean> {

    // The incoming value is ignored; each emission is replaced by the model's current state.
    override suspend fun emit(value: Boolean) {
        // presenter.model is read on every emit, so each pair reflects the model at that moment.
        presenter.model.run {
            downstream.emit(Pair(hasMoreQuestions(), accentColor()))
        }
    }
}
