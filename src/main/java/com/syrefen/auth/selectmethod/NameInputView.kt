/*
 * Operations a presenter calls to lock input, read the name, toggle Continue and show messages.
 */
package com.syrefen.auth.selectmethod

import kotlinx.coroutines.flow.Flow

internal interface NameInputView {
    fun disableInput()

    fun enableInput()

    fun name(): Flow<CharSequence>

    fun setContinueEnabled(enabled: Boolean)

    fun clearName()

    fun showMessage(message: CharSequence, action: (() -> Unit)? = null)
}
