/*
 * Presenter calls the view makes: bind on appear, detach on disappear, plus tap callbacks from
 * list rows.
 */
package com.syrefen.attendees.ui.details.info

internal interface AttendeeInfoPresenterContract {

    fun bind(screen: AttendeeInfoScreen)
    fun detach()

    fun onFieldClicked(fieldType: String, value: CharSequence)
    fun onNoteAdded(serverId: Long, title: String)
}
