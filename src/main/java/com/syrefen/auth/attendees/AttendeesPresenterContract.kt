/*
 * Declares the calls a view makes into the attendees presenter, from binding through user clicks.
 */
package com.syrefen.auth.attendees

import com.syrefen.api.mobile.entities.AuthProfile

interface AttendeesPresenterContract {

    fun bind(view: AuthAttendeesViewContract)

    fun unbind()

    fun onRefreshClicked()

    fun onBackPressed(): Boolean

    fun onSignUpClicked()

    fun onProfileClicked(item: AuthProfile)
}
