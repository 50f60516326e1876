/*
 * Shows the error's message on the attached view and does nothing when the view is null.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.errorMessage

internal fun ShowLikeError(
    presenter: SessionQuestionsPresenter,
    throwable: Throwable
) = presenter.view?.showMessage(throwable.errorMessage(presenter.context))
