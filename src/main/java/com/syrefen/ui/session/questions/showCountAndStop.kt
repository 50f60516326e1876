/*
 * When the pair's first value is true, shows its second value as a count and then stops the model;
 * otherwise does nothing.
 */
package com.syrefen.ui.session.questions

internal suspend fun showCountAndStop(
    view: SessionQuestionsViewContract,
    presenter: SessionQuestionsPresenter,
    result: Pair<Boolean, Int>
) {
    result.run {
        if (first) {
            view.showCount(second)
            presenter.model.stop()
        }
    }
}
