/*
 * View contract for name entry. It exposes the first and last name text as flows and accepts
 * progress, error and Continue-button updates.
 */
package com.syrefen.auth.entername

import kotlinx.coroutines.flow.Flow

internal interface EnterNameView {

    fun hideProgress()

    fun showProgress()

    fun showError(message: CharSequence, onClick: (() -> Unit)? = null)

    fun setInitialLastName(name: CharSequence?)

    fun setContinueEnabled(enabled: Boolean)

    val firstNameInput: Flow<CharSequence>

    val lastNameInput: Flow<CharSequence>
}
