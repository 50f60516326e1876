package com.syrefen.db

/**
 * A row of the advertisementGroup table: an advertisement's link to one group, in the group's order.
 */
data class AdvertisementGroup(
  val advertisementId: Long,
  val groupId: Long,
  val order: Long
)
