/*
 * Builds string component keys for meetings and for a session's questions.
 */
package com.syrefen.notifications.data

private const val MEETINGS_KEY = "meetings"

fun meetingKey(meetingId: Long) = "$MEETINGS_KEY.$meetingId"

fun questionKey(eventId: Long, sessionId: Long) = "questions.eventId-$eventId.session-$sessionId"
