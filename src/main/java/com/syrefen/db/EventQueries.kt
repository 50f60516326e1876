/*
 * Declares transactional event deletion by id and event insertion.
 */
package com.syrefen.db

import com.squareup.sqldelight.Transacter

interface EventQueries : Transacter {
    fun deleteById(id: Long)

    fun insert(event: AdvertisementGroup)
}
