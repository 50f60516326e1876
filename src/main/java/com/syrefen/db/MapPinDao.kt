package com.syrefen.db

public interface MapPinDao : ji.f_2 {
  public fun selectPin(
    eventId: kotlin.Long,
    locale: kotlin.String,
  ): ji.c_2<Tag2>

  public fun insertMapPin(tagSelected: TagSelected)

  public fun countPins(
    sessionId: kotlin.Long,
    locale: kotlin.String,
  ): ji.c_2<kotlin.Long>

  public fun countPinsFor(
    eventId: kotlin.Long,
    locale: kotlin.String,
  ): ji.c_2<kotlin.Long>

  /**
   * Unlike the selects and counts, updatePin and deletePin take no locale argument.
   */
  public fun updatePin(
    sessionId: kotlin.Long,
    eventId: kotlin.Long,
  )

  public fun deletePin(eventId: kotlin.Long)
}
