package com.syrefen.auth.attendees

import com.brarotix.adapter.g_2

/**
 * setItems takes any g_2, so header and attendee items can share one list.
 */
interface AuthAttendeesView2 {

    fun setProgressVisible(visible: Boolean)

    fun setSignUpButtonVisible(visible: Boolean)

    fun setSignUpButton(text: CharSequence, onClick: () -> Unit)

    fun setItems(items: List<g_2>)
}
