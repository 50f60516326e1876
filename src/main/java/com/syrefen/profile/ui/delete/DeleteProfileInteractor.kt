/*
 * Declares a single suspending operation for deleting a profile.
 */
package com.syrefen.profile.ui.delete

interface DeleteProfileInteractor {
    suspend fun deleteProfile()
}
