package com.syrefen.db

/**
 * A row of the advertisementLocation table: an advertisement's link to one location, in the
 * location's order.
 */
data class AdvertisementItemRecord(
  val eventId: Long,
  val advertisementId: Long,
  val locationId: Long,
  val locationOrder: Int
)
