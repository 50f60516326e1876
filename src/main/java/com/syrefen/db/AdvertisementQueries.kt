package com.syrefen.db

import ji.c_2
import ji.f_2

interface AdvertisementQueries: f_2 {
    fun deleteByEventId(eventId: Long, locale: String)

    /**
     * Event and locale are passed with the ids, so the delete covers only matching rows.
     */
    fun deleteByServerIds(eventId: Long, locale: String, serverIds: Collection<Long>)

    fun findIdByServerId(eventId: Long, serverId: String): c_2<Long>

    /**
     * Same lookup as findIdByServerId, narrowed to one locale.
     */
    fun findIdByServerIdAndLocale(eventId: Long, serverId: String, locale: String): c_2<Long>

    fun findServerIdByEventId(id: Long, eventId: Long, locale: String): c_2<String>

    fun insert(advertisement: Location3)
}
