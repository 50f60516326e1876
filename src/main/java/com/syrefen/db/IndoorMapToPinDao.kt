package com.syrefen.db

import com.squareup.sqldelight.Transacter

interface IndoorMapToPinDao : Transacter {
  fun deleteById(
    serverId: Long
  )

  /**
   * Inherits Transacter, so several inserts can share one transaction.
   */
  fun insert(map: IndoorMapPinRef)
}
