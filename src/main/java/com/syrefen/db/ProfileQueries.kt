/*
 * Declares transactional profile deletion, insertion and a mapped location lookup.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ProfileQueries : Transacter {
    fun deleteById(id: Long)

    fun insert(item: AdvertisementItemRecord)

    /**
     * Each row's four columns pass to mapper in order.
     */
    fun <T: Any> queryLocations(ids: Collection<Long>, eventId: Long, locale: String, mapper: (Long, String, Long, Long) -> T): Query<T>
}
