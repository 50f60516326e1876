package com.syrefen.db

/**
 * A row of the sessionGroup table: a session's link to one group.
 */
data class SessionGroup(
  val eventId: Long,
  val sessionId: Long,
  val groupId: Long
)
