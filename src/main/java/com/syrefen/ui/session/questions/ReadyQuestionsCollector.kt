/*
 * Turns each repository state into a view state and forwards it to the wrapped collector. Idle
 * becomes Loading, an empty Loaded list becomes Empty, a non-empty one becomes Content, and Failed
 * becomes Error.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.errorMessage
import kotlinx.coroutines.flow.FlowCollector

internal class ReadyQuestionsCollector(
    private val collector: FlowCollector<SessionQuestionsViewContract.ViewState>,
    private val presenter: SessionQuestionsPresenter
) : FlowCollector<SessionQuestionsRepository.State> {
    override suspend fun emit(value: SessionQuestionsRepository.State) = collector.emit(
        when (value) {
            is SessionQuestionsRepository.State.Idle -> SessionQuestionsViewContract.ViewState.Loading
            is SessionQuestionsRepository.State.Loaded -> if (value.questions.isEmpty()) {
                SessionQuestionsViewContract.ViewState.Empty
            } else {
                // getAndSet clears the presenter's sending flag, so only the first Content after a
                // send carries true. An Empty result leaves the flag set.
                SessionQuestionsViewContract.ViewState.Content(
                    value.questions,
                    presenter.sending.getAndSet(false)
                )
            }
            is SessionQuestionsRepository.State.Failed -> SessionQuestionsViewContract.ViewState.Error(
                value.throwable.errorMessage(presenter.context)
            )
        }
    )
}
