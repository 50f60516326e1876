/*
 * Speakers are written by insert, removed per event and locale by delete, and read as pages,
 * favourite pages and searches. Extending Transacter lets a caller wrap a delete and the refilling
 * inserts in one transaction.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The speaker table's queries, written by speaker sync and read by the speaker lists and searches.
 */
interface AttendeeDao : Transacter {
    /**
     * limit and offset window the rows, e.g. limit 20 with offset 40 for the third page of 20;
     * each row reaches mapper as the ten listed columns, and T must be non-null.
     */
    fun <T : Any> speakersPage(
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
            isFavorite: Boolean
        ) -> T
    ): Query<T>

    fun insert(speaker: Speaker)

    /**
     * Yields only the matching ids, not whole rows.
     */
    fun searchAttendeeIds(
        query: String,
        eventId: Long,
        locale: String
    ): Query<Long>

    fun <T : Any> searchAttendees(
        eventId: Long,
        eventSlug: String,
        type: FavoriteType,
        query: String,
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
            isFavorite: Boolean
        ) -> T
    ): Query<T>

    /**
     * Clears one event's speakers in one locale.
     */
    fun delete(eventId: Long, locale: String)

    /**
     * Takes locale before deviceId, unlike speakersPage, so positional arguments must follow this
     * order.
     */
    fun <T : Any> favoriteSpeakersPage(
        eventId: Long,
        locale: String,
        deviceId: String,
        type: FavoriteType,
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
            isFavorite: Boolean
        ) -> T
    ): Query<T>
}
