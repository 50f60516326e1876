/*
 * Declares the operations a login screen exposes: switching between phone and email entry, setting
 * hints, button visibility and titles from string resource ids, asking for confirmation through
 * two callbacks, and streaming the typed phone and email text back as flows.
 */
package com.syrefen.auth.common.logininput

import androidx.annotation.StringRes
import app.countries.CountryCodeModel
import kotlinx.coroutines.flow.Flow

interface LoginInputContract {

    fun setPhoneInputVisible(visible: Boolean)

    fun setEmailInputVisible(visible: Boolean)

    fun setPhoneNumber(phone: String?)

    fun setPhoneInputHint(@StringRes text: Int)

    fun setEmailInputHint(@StringRes text: Int)

    fun setCountryCode(countryCode: CountryCodeModel)

    fun setNextButtonEnabled(enabled: Boolean)

    fun setSwitchButtonVisible(visible: Boolean)

    fun setSwitchButtonTitle(@StringRes text: Int)

    fun setRegistrationButtonVisible(visible: Boolean)

    fun setRegisterButtonTitle(@StringRes text: Int)

    fun showConfirmationDialog(switchInputAction: () -> Unit, continueAction: () -> Unit)

    fun observePhoneNumber(): Flow<String>

    fun observeEmailInput(): Flow<CharSequence>
}
