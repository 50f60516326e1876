package com.syrefen.chats.ui.chat.messages

import com.syrefen.api.mobile.entities.ChatsAttendees

// Orders attendees by their position in q; attendees not in q go last.
class MentionOrderComparator(private val q: List<String>) : Comparator<ChatsAttendees.Attendee> {

    override fun compare(first: ChatsAttendees.Attendee, second: ChatsAttendees.Attendee): Int {
        // The first match in q counts. Missing ids become Int.MAX_VALUE, so two absent attendees
        // compare equal and a stable sort keeps their order.
        val index = q.indexOf(first.id.toString()).takeUnless { it < 0 } ?: Int.MAX_VALUE
        val index2 = q.indexOf(second.id.toString()).takeUnless { it < 0 } ?: Int.MAX_VALUE

        return index.compareTo(index2)
    }
}
