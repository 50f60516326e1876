/*
 * Declares storage for indoor map pins: insert one IndoorMapPinRecord, delete all pins of an event
 * and content locale, and read pins through nine-column mappers. Pins are read either by event and
 * map, or by map plus an optional item id.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface IndoorMapPinDao : Transacter {

    fun insertPin(pin: IndoorMapPinRecord)

    fun deletePins(eventId: kotlin.Long,
                   contentLocale: kotlin.String)

    fun <T: Any> queryPins(eventId: kotlin.Long,
                           mapId: kotlin.Long,
                           contentLocale: kotlin.String,
                           mapper: (kotlin.Long, kotlin.Long, kotlin.Int, kotlin.Int, kotlin.String?, kotlin.String?, kotlin.String?, kotlin.Int, kotlin.Long?) -> T): Query<T>

    /**
     * itemId may be null. This mapper's ninth column is a non-null Long, while queryPins allows
     * null there.
     */
    fun <T: Any> queryPinsByMap(itemId: kotlin.Long?,
                                mapId: kotlin.Long,
                                eventId: kotlin.Long,
                                contentLocale: kotlin.String,
                                mapper: (kotlin.Long, kotlin.Long, kotlin.Int, kotlin.Int, kotlin.String?, kotlin.String?, kotlin.String?, kotlin.Int, kotlin.Long) -> T): Query<T>
}
