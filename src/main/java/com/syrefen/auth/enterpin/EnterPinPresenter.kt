/*
 * User actions and window attach and detach events that EnterPinLayout forwards to its presenter.
 */
package com.syrefen.auth.enterpin

interface EnterPinPresenter {
    fun attachView(view: EnterPinViewContract)
    fun detachView()
    fun onDoneClicked()
    fun onResendClicked()
    fun onRegisterClicked()
    fun onBackPressed(): Boolean
}
