/*
 * Declares the dismiss, progress and error display operations that the delete presenter drives.
 */
package com.syrefen.profile.ui.delete

interface DeleteProfileView {
    fun dismiss()
    fun showProgress()
    fun hideProgress()
    fun showError(message: CharSequence)
}
