/*
 * A cold flow of view states. Each collect subscribes to the source again and routes every
 * repository state through a new ReadyQuestionsCollector for the presenter.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReadyQuestionsFlow(
    private val source: Flow<SessionQuestionsRepository.State>,
    private val presenter: SessionQuestionsPresenter
) : Flow<SessionQuestionsViewContract.ViewState> {
    override suspend fun collect(collector: FlowCollector<SessionQuestionsViewContract.ViewState>) {
        source.collect(ReadyQuestionsCollector(collector, presenter))
    }
}
