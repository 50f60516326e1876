/*
 * The surface the presenter drives for dialogs, the progress spinner and description text.
 */
package com.syrefen.auth.google

import com.syrefen.auth.common.state.AuthDescription

interface GoogleAuthScreen {
    fun showMessage(message: CharSequence, action: (() -> Unit)? = null)
    fun hideProgress()
    fun showProgress()
    fun setDescription(description: AuthDescription)
}
