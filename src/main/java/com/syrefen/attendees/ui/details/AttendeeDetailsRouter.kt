/*
 * Implements AttendeeActions by handing the photo URL and title to a UrlNavigator under a fixed
 * screen name.
 */
package com.syrefen.attendees.ui.details

import android.content.Context
import com.syrefen.UrlNavigator
import com.syrefen.open
import org.koin.core.component.KoinComponent

/** Opens screens reached from the attendee details. */
internal class AttendeeDetailsRouter(private val context: Context) : AttendeeActions, KoinComponent {

    /**
     * Resolved on first use from this component's scope, or else the Koin root scope.
     */
    private val photoViewer: UrlNavigator by getFactory()

    override fun openChat(title: String, photo: String) {
        photoViewer.open(context, photo, title = title, screenName = "Attendee: Large photo")
    }
}
