/*
 * Switches the view between its empty state and the progress indicator from a single flag.
 */
package com.syrefen.ui.session.questions

internal class EmptyStateHandler(
    private val view: SessionQuestionsView,
) {

    suspend operator fun invoke(isEmpty: Boolean) {
        if (isEmpty) {
            view.showEmptyState()
        } else {
            view.showProgress()
        }
    }

}
