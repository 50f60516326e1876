/*
 * Asks the attached view for a sign-in dialog whose callback launches LikeQuestionJob.
 */
package com.syrefen.ui.session.questions

internal fun ShowSignInDialog(presenter: SessionQuestionsPresenter) =
    presenter.view?.showSignInDialog(LikeQuestionLauncher(presenter))
