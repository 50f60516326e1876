/*
 * Only calls reload on the presenter's model and returns its result.
 */
package com.syrefen.ui.session.questions

internal suspend fun LikeQuestionJob(presenter: SessionQuestionsPresenter) = presenter.model.reload()
