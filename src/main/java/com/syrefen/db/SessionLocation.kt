package com.syrefen.db

/**
 * A row of the sessionLocation table: a session's link to one location, in the session's order.
 */
data class SessionLocation(
  val eventId: Long,
  val sessionId: Long,
  val locationId: Long,
  val locationOrder: Long
)
