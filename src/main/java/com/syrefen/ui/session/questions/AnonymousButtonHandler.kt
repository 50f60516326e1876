/*
 * Passes an enable flag straight to the view to enable or disable the anonymous button.
 */
package com.syrefen.ui.session.questions

internal class AnonymousButtonHandler(
    private val view: SessionQuestionsView,
) {

    suspend operator fun invoke(enable: Boolean) {
        view.setAnonymousButtonEnabled(enable)
    }

}
