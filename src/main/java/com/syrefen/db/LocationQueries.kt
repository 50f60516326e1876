/*
 * Declares locale-scoped location reads and writes that run within transactions; lookups return
 * SQLDelight Query objects that run when executed.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface LocationQueries: Transacter {
    fun deleteByEventId(eventId: Long, locale: String)

    fun deleteByServerIds(eventId: Long, locale: String, serverIds: Collection<Long>)

    fun findIdByServerId(eventId: Long, serverId: String): Query<Long>

    /**
     * Same lookup as findIdByServerId, but also narrowed to one locale.
     */
    fun findIdByServerIdAndLocale(eventId: Long, serverId: String, locale: String): Query<Long>

    fun eventLocation(id: Long, eventId: Long, locale: String): Query<String>

    fun insert(advertisement: LocationRecord)
}
