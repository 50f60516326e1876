package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The attendeesSearchItem table: the cached pages of an attendee search.
 */
interface AttendeesSearchQueries : Transacter {
    fun insert(attendeesSearchItem: AttendeesSearchItem)

    fun <T : Any> attendees(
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

    fun delete()
}
