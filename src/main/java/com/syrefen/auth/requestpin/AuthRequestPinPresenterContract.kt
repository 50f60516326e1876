/*
 * Calls the request-pin view makes into its presenter, between attach and detach.
 */
package com.syrefen.auth.requestpin

import com.syrefen.auth.common.logininput.LoginInput

internal interface AuthRequestPinPresenterContract {
    fun onConfirmClicked()
    fun updateTitle(type: LoginInput.InputType)
    fun attach(view: AuthRequestPinView)
    fun onRegisterButtonClicked(login: String, type: LoginInput.InputType)
    fun detach()
}
