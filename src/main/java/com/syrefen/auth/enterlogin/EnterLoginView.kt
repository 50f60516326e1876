/*
 * Screen operations the presenter drives: toggling progress and showing messages with an optional
 * action.
 */
package com.syrefen.auth.enterlogin

internal interface EnterLoginView {

    fun showProgress()

    fun hideProgress()

    fun showMessage(message: CharSequence, action: (() -> Unit)? = null)
}
