/*
 * Chat tab of the attendee details pager. Its title and icon come from resources, and its content
 * is the view of a DirectChatKey built from the tab's event id, attendee id and name.
 */
package com.syrefen.attendees.ui.details.chat

import android.content.Context
import android.view.View
import attendees.R
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.ui.details.AttendeeDetailsTab
import com.syrefen.chats.ui.chat.direct.DirectChatKey
import com.syrefen.pager.TabItem
import com.syrefen.pager.createPresenterTabView
import com.syrefen.pager.createTitle
import com.google.android.material.tabs.TabLayout

/**
 * The chat tab of an attendee's profile: the direct chat with the attendee, under the name the
 * profile was opened with.
 */
internal class AttendeeChatTab(
    private val eventId: Long,
    private val attendeeId: Long,
    private val attendeeName: String
) : AttendeeDetailsTab(AttendeeTabType.CHAT) {

    override fun createTitle(context: Context): TabItem.TabTitle =
        createTitle(context.getString(R.string.attendee_tab_chat))

    /**
     * The icon is set on the tab after the presenter view is made, and that view is returned.
     */
    override fun createTabView(context: Context, tab: TabLayout.Tab): View =
        createPresenterTabView(context, tab)
            .also { tab.setIcon(R.drawable.ic_attendee_tab_chat) }

    /**
     * Each call builds a new chat view; the tab keeps no reference to it.
     */
    override fun createContent(context: Context): View =
        DirectChatKey(eventId, attendeeId, attendeeName).createView(context)
}
