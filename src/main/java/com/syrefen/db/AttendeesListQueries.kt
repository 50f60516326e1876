/*
 * Cached attendee list rows are inserted one at a time, read back in pages through a mapper, and
 * cleared all at once.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The attendeesListItem table: the cached pages of the attendee list.
 */
interface AttendeesListQueries : Transacter {
    fun insertAttendee(attendeesListItem: AttendeesListItem)

    /**
     * Same parameter order and columns as AttendeeDao.speakersPage; the last column is named
     * favorite.
     */
    fun <T : Any> selectAttendees(
        eventId: Long,
        deviceId: String,
        type: FavoriteType,
        locale: String,
        limit: Long,
        offset: Long,
        mapper: (
            id: Long,
            eventId: Long,
            locale: String,
            firstName: String?,
            lastName: String?,
            company: String?,
            position: String?,
            thumbnail: String?,
            isAuthorized: Boolean,
            favorite: Boolean
        ) -> T
    ): Query<T>

    /**
     * Has no event or locale filter.
     */
    fun deleteAllAttendees()
}
