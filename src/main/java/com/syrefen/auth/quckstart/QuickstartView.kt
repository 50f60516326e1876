/*
 * Display operations the presenter calls to render the quickstart screen: profile fields, button
 * states, loading, error and progress toggles, and message dialogs.
 */
package com.syrefen.auth.quckstart

interface QuickstartView {

    fun setName(name: String)

    fun setImage(url: String?)

    fun setDetails(company: String?, position: String?)

    fun setAnotherAttendeeButtonEnabled(enabled: Boolean)

    fun setLoginButtonEnabled(enabled: Boolean)

    fun setEditButtonEnabled(enabled: Boolean)

    /**
     * The presenter passes an action only for the moderation dialog, where it runs a follow-up
     * permission check.
     */
    fun showMessageDialog(message: CharSequence, action: (() -> Unit)? = null)

    fun hideContent()
    fun hideControls()
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun hideError()
    fun hideProgress()
    fun hideEditProgress()
    fun showRegisteredState()
    fun showConfirmedState()
    fun showEditProfile()
    fun showAuthorized()
}
