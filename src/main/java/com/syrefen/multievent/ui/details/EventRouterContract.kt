package com.syrefen.multievent.ui.details

/**
 * Where the event details screen goes: the event, sign-in, the attendee info to fill in, or a web
 * page such as the registration form.
 */
internal interface EventRouterContract {

    fun openEvent()

    fun openWelcome()

    fun openAttendeeInfo()

    fun openWebPage(url: String, title: String)
}
