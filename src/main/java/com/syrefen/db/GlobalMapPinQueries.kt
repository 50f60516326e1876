/*
 * Pins are saved one record at a time, read per event and content locale as a list or by serverId
 * through a mapper, and removed per event and locale.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The pins of an event's outdoor map, per content locale.
 */
interface GlobalMapPinQueries : Transacter {

    /**
     * locationId reaches mapper as a nullable Long here.
     */
    fun <T : Any> selectPins(
        eventId: Long,
        contentLocale: String,
        mapper: (
            serverId: Long,
            eventId: Long,
            contentLocale: String,
            latitude: Double,
            longitude: Double,
            title: String?,
            text: String?,
            icon: String?,
            color: Int,
            locationId: Long?
        ) -> T
    ): Query<T>

    /**
     * Adds serverId to the event and locale filter of selectPins.
     */
    fun <T : Any> selectPin(
        serverId: Long,
        eventId: Long,
        contentLocale: String,
        mapper: (
            serverId: Long,
            eventId: Long,
            contentLocale: String,
            latitude: Double,
            longitude: Double,
            title: String?,
            text: String?,
            icon: String?,
            color: Int,
            locationId: Long
        ) -> T
    ): Query<T>

    fun save(globalMapPin: GlobalMapPinRecord)

    fun deleteAll(eventId: Long, locale: String)
}
