/*
 * Routes message interactions for one chat: links open in an external browser through an activity
 * reference built from the context, long clicks open the attendee with this chat's id, and images
 * go to the URL navigator.
 */
package com.syrefen.chats.ui.chat.messages

import android.content.Context
import com.syrefen.AttendeeNavigator
import com.syrefen.UrlNavigator
import com.syrefen.openAttendee
import app.util.IntentUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import activity.ActivityRefFactory

open class ChatMessagesRouter(
  private val context: Context,
  private val chatId: Long
) : MessageInteractionListener, KoinComponent {
  /**
   * Both navigators are resolved lazily by Koin on first use, not at construction.
   */
  private val navigator: AttendeeNavigator by inject()
  private val browser: UrlNavigator by inject()

  override fun onLinkClick(url: String) {
    IntentUtils.openInBrowserString(ActivityRefFactory.create(context), url)
  }

  override fun onMessageLongClick(attendeeId: Long, attendeeName: String) {
    navigator.openAttendee(context, chatId, attendeeId, attendeeName)
  }

  override fun onImageClick(url: String) {
    browser.open(context, url, true)
  }
}
