/*
 * Declares the presenter callbacks used by the delete-profile screen.
 */
package com.syrefen.profile.ui.delete

interface DeleteProfilePresenterApi {
    fun attachView(view: DeleteProfileView)
    fun onConfirmDelete()
    fun onCancel()
    fun onDestroy()
}
