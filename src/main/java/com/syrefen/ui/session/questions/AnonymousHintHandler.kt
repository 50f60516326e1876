/*
 * Passes a flag straight to the view to show or hide the anonymous hint.
 */
package com.syrefen.ui.session.questions

internal class AnonymousHintHandler(
    private val view: SessionQuestionsView,
) {

    suspend operator fun invoke(toShow: Boolean) {
        view.setAnonymousHintEnabled(toShow)
    }

}
