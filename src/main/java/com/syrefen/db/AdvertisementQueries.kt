/*
 * Declares transactional insert and delete operations on advertisement rows, deleting by a
 * collection of ids or a single string id.
 */
package com.syrefen.db

import com.squareup.sqldelight.Transacter

public interface AdvertisementQueries : Transacter {
  public fun insert(advertisement: AdvertisementRecord)

  public fun deleteByIds(
    eventId: Long,
    mainType: String,
    ids: Collection<Long>
  )

  public fun deleteByIdAndType(
    eventId: Long,
    id: String
  )
}
