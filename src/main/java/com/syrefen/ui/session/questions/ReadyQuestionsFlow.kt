package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect starts a new collection of source with its own collector.
 */
internal class ReadyQuestionsFlow(
    private val source: Flow<SessionQuestionsRepository.State>,
    private val presenter: SessionQuestionsPresenter
) : Flow<SessionQuestionsView2.ViewState> {
    override suspend fun collect(collector: FlowCollector<SessionQuestionsView2.ViewState>) {
        source.collect(ReadyQuestionsCollector(collector, presenter))
    }
}
