/*
 * Declares transactional session queries scoped by event and locale: bulk deletes, day-level Date
 * lookups, insertion, favorite listings and a mapped selection.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.Date

interface SessionQueries : Transacter {
    fun deleteByEventId(eventId: Long, locale: String)

    /**
     * Removes only the listed server ids within one event and locale, unlike deleteByEventId.
     */
    fun deleteByServerIds(eventId: Long, locale: String, serverIds: Collection<Long>)

    fun firstSessionOfDayByStyle(eventId: Long, locale: String, utcOffset: Date, sessionStyle: SessionStyle): Query<Date>

    fun sessionDays(eventId: Long, locale: String): Query<Date>

    fun firstSessionOfDay(eventId: Long, locale: String, utcOffset: Date): Query<Date>

    fun insert(session: SessionRecord)

    fun favoriteSessionsForDevice(locale: String, eventTypeFilter: FavoriteType, sessionStyleFilter: SessionStyle, excludeStyle: SessionStyle): Query<FavoriteSession>

    /**
     * Passes each row's Long, String and Date columns to mapper, returning a Query of the caller's
     * type.
     */
    fun <T: Any> selectWithMapper(ids: Collection<Long>, eventId: Long, locale: String, id: Long, mapper: (Long, String, Date) -> T): Query<T>
}
