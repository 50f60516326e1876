/*
 * Connects the welcome screen to its model and router. attachView hands the display its title,
 * description and enabled flag. The Continue and Skip clicks go straight to the router.
 * onWelcomeHidden collects the onboarding flow on the IO dispatcher and pairs each value with
 * checkWelcomeShown, which decides whether to skip or show onboarding. detachView drops the view
 * and cancels that collection, so it belongs after attachView.
 */
package com.syrefen.auth.welcome

import com.syrefen.ioScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@Suppress("EXPERIMENTAL_API_USAGE")
internal class WelcomePresenter(
    private val model: WelcomeData,
    private val router: WelcomeRouter
) : WelcomePresenterContract {

    private val scope: CoroutineScope = ioScope()
    private var view: WelcomeDisplay? = null

    override fun attachView(view: WelcomeDisplay) {
        this.view = view
        this.view?.showWelcome(model.getTitle(), model.getDescription(), model.isWelcomeEnabled)
    }

    override fun detachView() {
        view = null
        // Cancelling the scope's context stops any collection launched by onWelcomeHidden, so no
        // results arrive after the view is gone.
        scope.coroutineContext.cancel()
    }

    override fun onContinueClick() {
        router.openEditProfile()
    }

    override fun onSkipClick() {
        router.close()
    }

    override fun onWelcomeHidden() {
        model.observeOnboarding()
            .map { onboarding -> onboarding to model.checkWelcomeShown() }
            .flowOn(Dispatchers.IO)
            .onEach { (onboarding, isSkip) ->
                if (isSkip) {
                    // A true check discards the onboarding value and closes the screen through the
                    // router instead of showing it.
                    onSkipClick()
                } else {
                    view?.showOnboarding(onboarding)
                }
            }
            .launchIn(scope)
    }
}

interface WelcomePresenterContract {

    fun attachView(display: WelcomeDisplay)

    fun detachView()

    fun onWelcomeHidden()

    fun onContinueClick()

    fun onSkipClick()
}
