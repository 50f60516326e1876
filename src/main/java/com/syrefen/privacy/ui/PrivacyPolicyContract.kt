/*
 * Declares the presenter's calls: binding a TermsScreen, continue and policy clicks, and enabling
 * the button.
 */
package com.syrefen.privacy.ui

interface PrivacyPolicyContract {

    fun bind(view: TermsScreen)

    fun unbind()

    fun onContinueButtonClicked()

    fun onPrivacyPolicyClicked()

    fun setButtonEnabled(isEnable: Boolean)
}
