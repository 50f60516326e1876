package com.syrefen.db

/**
 * A row of the sessionTag table: a session's link to one tag, in the session's order.
 */
data class SessionTag(
  val eventId: Long,
  val sessionId: Long,
  val tagId: Long,
  val tagOrder: Long
)
