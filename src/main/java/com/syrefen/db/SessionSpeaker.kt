package com.syrefen.db

/**
 * A row of the sessionSpeaker table: a session's link to one speaker, in the session's order.
 */
data class SessionSpeaker(
  val eventId: Long,
  val sessionId: Long,
  val speakerId: Long,
  val position: Long
)
