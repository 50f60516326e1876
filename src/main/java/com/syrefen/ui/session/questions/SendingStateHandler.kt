/*
 * Turns each send state from the presenter into view calls. During Sending, the button is disabled
 * only after the keyboard wait returns. An error hides progress and shows a message built from the
 * throwable and the presenter's context.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.errorMessage
import com.syrefen.ui.session.questions.SessionQuestionsPresenter.State
import com.syrefen.ui.session.questions.SessionQuestionsPresenter.State.Error
import com.syrefen.ui.session.questions.SessionQuestionsPresenter.State.Initial
import com.syrefen.ui.session.questions.SessionQuestionsPresenter.State.Sending
import com.syrefen.ui.session.questions.SessionQuestionsPresenter.State.Sent

internal class SendingStateHandler(
    private val view: SessionQuestionsView,
    private val presenter: SessionQuestionsPresenter,
) {

    /**
     * Each state is handled once. Sent and Error set the state back to Initial, which enables the
     * send button again.
     */
    suspend operator fun invoke(state: State) {
        when (state) {
            is Initial -> view.setSendButtonEnabled(true)
            is Sending -> {
                view.awaitKeyboard()
                view.setSendButtonEnabled(false)
            }
            is Sent -> {
                // Data reload and the layout wait both finish before the state leaves Sent, so the
                // button stays as Sending left it until then.
                presenter.reloadData()
                view.awaitLayout()
                presenter.state.value = Initial
            }
            is Error -> {
                view.hideProgress()
                view.showMessage(state.throwable.errorMessage(presenter.context))
                presenter.state.value = Initial
            }
        }
    }

}
