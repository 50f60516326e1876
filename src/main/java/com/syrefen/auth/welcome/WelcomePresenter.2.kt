package com.syrefen.auth.welcome

interface WelcomePresenter {

    fun attachView(display: WelcomeDisplay)

    fun detachView()

    /**
     * WelcomeView calls this only after all welcome fade-outs have finished.
     */
    fun onWelcomeHidden()

    fun onContinueClick()

    fun onSkipClick()
}
