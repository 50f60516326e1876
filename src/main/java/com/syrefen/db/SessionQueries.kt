package com.syrefen.db

import ji.c_2
import ji.f_2
import java.util.Date

interface SessionQueries : f_2 {
    fun deleteByEventId(eventId: Long, locale: String)

    fun deleteByServerIds(eventId: Long, locale: String, serverIds: Collection<Long>)

    /**
     * utcOffset is passed as a Date, not as a number.
     */
    fun findEndDate(eventId: Long, locale: String, utcOffset: Date, sessionStyle: SessionStyle): c_2<Date>

    fun findStartDate(eventId: Long, locale: String): c_2<Date>

    /**
     * Unlike findStartDate, this also takes utcOffset.
     */
    fun findStartDateUtc(eventId: Long, locale: String, utcOffset: Date): c_2<Date>

    fun insert(session: Session2)

    fun selectFavorites(locale: String, eventTypeFilter: FavoriteType, sessionStyleFilter: SessionStyle, excludeStyle: SessionStyle): c_2<FavoriteSession>

    /**
     * The Date passed to mapper may be null, so mapper must handle rows without one.
     */
    fun <T: Any> selectWithMapper(ids: Collection<Long>, eventId: Long, locale: String, id: Long, mapper: (Long, String, Date?) -> T): c_2<T>
}
