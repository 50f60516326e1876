package com.syrefen.db

import com.squareup.sqldelight.Transacter

interface SessionGroupQueries : Transacter {
  /**
   * The parameter is an event id, not a group id.
   */
  fun deleteById(eventId: Long)

  fun insert(sessionGroup: SessionGroup)
}
