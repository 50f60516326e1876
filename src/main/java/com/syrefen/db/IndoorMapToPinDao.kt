package com.syrefen.db

import com.squareup.sqldelight.Transacter

interface IndoorMapToPinDao : Transacter {
  fun deleteAll(
    eventId: Long
  )

  /**
   * Inherits Transacter, so several inserts can share one transaction.
   */
  fun save(indoorMapToPin: IndoorMapPinRef)
}
