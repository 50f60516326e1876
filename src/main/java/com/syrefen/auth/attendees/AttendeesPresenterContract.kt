package com.syrefen.auth.attendees

import com.syrefen.api.mobile.entities.AuthProfile

/**
 * Presenter side of the attendees screen; the view is supplied through setView, not the
 * constructor.
 */
interface AttendeesPresenterContract {

    fun setView(view: AuthAttendeesView2)

    fun attach()

    fun detach()

    fun onBackPressed(): Boolean

    fun onSignUpClicked()

    fun selectProfile(profile: AuthProfile)
}
