package com.syrefen.auth.attendees

import com.brarotix.adapter.ModularItem

/**
 * setItems takes any ModularItem, so header and attendee items can share one list.
 */
interface AuthAttendeesViewContract {

    fun setProgressVisible(visible: Boolean)

    fun setSignUpButtonVisible(visible: Boolean)

    fun showMessage(message: CharSequence, onClick: (() -> Unit)?)

    fun setItems(items: List<ModularItem>)
}
