/*
 * Packs the room list, the message map and the unread-flag map into one Triple, in that order.
 */
package com.syrefen.chats.ui.chats

import com.syrefen.chats.data.ChatRoom as ChatRoom2
import com.syrefen.chats.data.MessageWithAttendee

private fun roomsWithMessages(rooms: List<ChatRoom2>, messages: Map<String, MessageWithAttendee>, unread: Map<String, Boolean>) =
    Triple(rooms, messages, unread)
