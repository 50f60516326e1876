/*
 * Shows export progress and error messages to the user.
 */
package com.syrefen.profile.ui.report

interface ReportView {

    fun showError(message: CharSequence)

    fun hideProgress()

    fun showProgress()
}
