/*
 * Declares the pin queries: selectPin yields TagRecord rows and insertMapPin takes a TagSelected.
 * Both counts return a Long Query, one filtered by sessionId and the other by eventId.
 */
package com.syrefen.db

public interface MapPinDao : com.squareup.sqldelight.Transacter {
  public fun selectPin(
    eventId: kotlin.Long,
    locale: kotlin.String,
  ): com.squareup.sqldelight.Query<TagRecord>

  public fun insertMapPin(tagSelected: TagSelected)

  public fun countPins(
    sessionId: kotlin.Long,
    locale: kotlin.String,
  ): com.squareup.sqldelight.Query<kotlin.Long>

  public fun countPinsFor(
    eventId: kotlin.Long,
    locale: kotlin.String,
  ): com.squareup.sqldelight.Query<kotlin.Long>

  public fun updatePin(
    sessionId: kotlin.Long,
    eventId: kotlin.Long,
  )

  public fun deletePin(eventId: kotlin.Long)
}
