/*
 * Drives the personal info screen: bind sets up the view from the source's mode and streams
 * non-empty titles into it on the ioScope. onViewAppeared streams non-empty info text, and unbind
 * detaches the view and stops every collector.
 */
package com.syrefen.profile.ui.info

import com.syrefen.ioScope
import com.syrefen.profile.PersonalInfoMode
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PersonalInfoPresenter(
    private val onboarding: Boolean,
    private val model: PersonalInfoSource,
    private val router: PersonalInfoRouter
) : PersonalInfoPresenterContract {

    private var view: PersonalInfoScreen? = null

    private val scope = ioScope()

    override fun bind(view: PersonalInfoScreen) {
        this.view = view

        // Layout follows model.mode, while onContinueClicked follows the onboarding flag; the two
        // are never checked against each other.
        when (model.mode) {
            PersonalInfoMode.ONBOARDING -> {
                view.setContinueButtonVisible(true)
                view.setToolbarVisible(false)
            }

            PersonalInfoMode.MENU -> {
                view.setContinueButtonVisible(false)
                view.setToolbarVisible(true)
            }
        }

        // Uses the bound view parameter, so titles reach this view until unbind cancels the
        // collector.
        model
            .title
            .filter(String::isNotEmpty)
            .onEach(view::setTitle)
            .launchIn(scope)
    }

    override fun unbind() {
        view = null
        // Only the running collectors are cancelled, so the scope can be reused on the next bind
        scope.coroutineContext.cancelChildren()
    }

    override fun onBackClicked() {
        router.closeTabs()
    }

    override fun onContinueClicked() {
        if (onboarding) router.navigateToStart() else router.close()
    }

    override fun onViewAppeared() {
        model
            .info
            .filter(CharSequence::isNotEmpty)
            .onEach { view?.setInfo(it) }
            .launchIn(scope)
    }
}
