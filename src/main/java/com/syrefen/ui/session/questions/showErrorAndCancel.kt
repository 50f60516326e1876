/*
 * When the pair's first value is true, shows its second value as an error resource and then
 * cancels the model; otherwise does nothing.
 */
package com.syrefen.ui.session.questions

internal suspend fun showErrorAndCancel(
    view: SessionQuestionsViewContract,
    presenter: SessionQuestionsPresenter,
    result: Pair<Boolean, Int>
) {
    result.run {
        if (first) {
            view.showErrorRes(second)
            presenter.model.cancel()
        }
    }
}
