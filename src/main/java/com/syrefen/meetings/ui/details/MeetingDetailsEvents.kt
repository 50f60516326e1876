/*
 * Declares the calls the meeting details view makes to its presenter: bind hands the view over,
 * and each other method reports one lifecycle step, input change or click.
 */
package com.syrefen.meetings.ui.details

/** What the meeting details screen tells its presenter. */
interface MeetingDetailsEvents {

    fun bind(view: DetailsView)

    fun onStart()

    fun onTextChanged(input: String)

    fun onToggleChanged(checked: Boolean)

    fun onAdvancedClick()

    fun onConfirmClick()

    fun onInviteClick()

    fun onOfferClick()

    fun onMapClick()

    fun onRouteClick()

    fun onThemeInput(hint: String)

    fun onOpenChatClick()

    fun onDeclineClick()

    fun onCancelApproved()

    fun onDestroy()
}
