/*
 * Deletes one question through the presenter's model and reports the outcome in the presenter's
 * shared state, which callers watch.
 */
package com.syrefen.ui.session.questions

import java.util.concurrent.CancellationException
import logging.Logger

/**
 * Reports progress through presenter.state: Sending, then Sent on success or Error with the
 * cause.
 */
internal suspend fun DeleteQuestionJob(
    presenter: SessionQuestionsPresenter,
    questionId: Long
) {
    try {
        presenter.state.value = SessionQuestionsPresenter.State.Sending

        presenter.model.delete(questionId)

        presenter.state.apply {
            value = SessionQuestionsPresenter.State.Sent
        }
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled coroutine stops, instead of being logged and shown as an
        // Error state.
        throw e
    } catch (t: Throwable) {
        Logger.error("SessionQuestions", "Unable to delete a question: ${t.message}")

        presenter.state.value = SessionQuestionsPresenter.State.Error(t)
    }
}
