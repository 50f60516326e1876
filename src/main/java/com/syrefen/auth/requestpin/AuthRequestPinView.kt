/*
 * What the presenter may ask of the shown screen.
 */
package com.syrefen.auth.requestpin

internal interface AuthRequestPinView {
    fun showMessage(message: CharSequence, onClosed: (() -> Unit)? = null)
    fun hideProgress()
    fun showProgress()
    fun setTitle(titleRes: Int)
}
