/*
 * A no-argument callback that starts LikeQuestionJob in the presenter's UI scope and returns
 * without waiting for it.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.launch

internal class LikeQuestionLauncher(
    private val presenter: SessionQuestionsPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.uiScope.launch { LikeQuestionJob(presenter) }
    }
}
