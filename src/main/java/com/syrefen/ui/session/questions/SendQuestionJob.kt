/*
 * Only calls reload on the presenter's model, as LikeQuestionJob does.
 */
package com.syrefen.ui.session.questions

internal suspend fun SendQuestionJob(presenter: SessionQuestionsPresenter) = presenter.model.reload()
