package com.syrefen.flow

/** A screen that shows one attendee's direct chat: a chat notification from that attendee is not shown over it. */
interface AttendeeKey {
    val attendeeId: Long
}

/** The same key, under the name the attendee screen implements it by. */
typealias DirectChatKey = AttendeeKey
