package com.syrefen.auth.common.logininput

interface LoginInputPresenter {

    fun onPhoneInputChanged(number: CharSequence)

    fun onCountryCodeClick()

    fun onNextClick()

    fun onSwitchClick()

    fun onRegisterClick()

    fun isNextEnabled(): Boolean

    /**
     * The view calls attach when added to a window and detach when removed.
     */
    fun attach(view: LoginInputContract)

    fun detach()
}
