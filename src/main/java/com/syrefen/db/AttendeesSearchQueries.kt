/*
 * Search results are cached by inserting rows one by one, read back in windows through a mapper,
 * and dropped together by clear.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The attendeesSearchItem table: the cached pages of an attendee search.
 */
interface AttendeesSearchQueries : Transacter {
    fun insert(attendeesSearchItem: AttendeesSearchItem)

    /**
     * to comes before from and the key is named eventKey, so positional calls must keep this
     * order.
     */
    fun <T : Any> attendeesSearch(
        eventId: Long,
        eventKey: String,
        favoriteType: FavoriteType,
        locale: String,
        to: Long,
        from: Long,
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

    fun clear()
}
