/*
 * Operations a presenter uses to drive the PIN screen: hints, description, PIN length, button
 * state, progress, error dialogs and a flow of entered PIN text. EnterPinLayout implements it by
 * delegating each call to its bound views.
 */
package com.syrefen.auth.enterpin

import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions")
interface EnterPinViewContract {
    var screenName: String

    fun focusPin()
    /**
     * onClick defaults to null, so callers can show a dialog without a follow-up action.
     */
    fun showErrorDialog(message: CharSequence, onClick: (() -> Unit)? = null)

    fun setTopHint(text: CharSequence?)
    fun setBottomHint(text: CharSequence?)
    fun observePin(): Flow<String>
    fun clearPin()
    fun setSendPinButtonEnabled(enabled: Boolean)
    fun setSendPinButtonVisible(visible: Boolean)
    fun setResendButtonText(resId: Int, vararg formatArgs: Any)
    fun showProgress()
    fun hideProgress()
    fun setDescription(description: CharSequence)
    fun setPinLength(length: Int)
    fun setRegisterButtonVisible(visible: Boolean)
    fun setRegisterButtonTitle(resId: Int)
}
