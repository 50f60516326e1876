package com.syrefen.maps.data

import com.syrefen.db.GlobalMapRecord
import kotlinx.coroutines.flow.Flow

/**
 * The maps repository interface.
 */
internal interface MapsRepository {

    /**
     * Returns all the items with maps.
     *
     * @param eventId The id of the event.
     * @return A [Flow] of items with maps.
     */
    fun observeIndoorItems(eventId: Long): Flow<List<IndoorItem>>

    /**
     * Returns the item map filtered by [id].
     *
     * @param eventId The id of the event.
     * @param locationId The id of the location.
     * @param name The name the returned item is given.
     * @return A [Flow] of item maps.
     */
    fun observeIndoorItem(eventId: Long, locationId: Long, name: String): Flow<IndoorItem>

    /**
     * Returns the item map filtered by [uniqueName].
     *
     * @param eventId The id of the event.
     * @param locationId The id of the location.
     * @param name The name the returned item is given.
     * @return A [Flow] of item maps.
     */
    fun observeIndoorItemByName(eventId: Long, locationId: Long, name: String): Flow<IndoorItem>

    /**
     * Returns the collection of global map pins filtered by [eventId].
     *
     * @param eventId The id of the event.
     * @return A [Flow] of global map pins.
     */
    fun observeGlobalMapPins(eventId: Long): Flow<List<GlobalMapPin>>

    /**
     * Returns the global map pin filtered by [serverId].
     *
     * @param eventId The id of the event.
     * @param serverId The id of the pin on the server.
     * @return A [Flow] of global map pins.
     */
    fun observeGlobalMapPin(eventId: Long, serverId: Long): Flow<GlobalMapPin>

    /**
     * Returns the global map filtered by [locationId].
     *
     * @param locationId The id of the location whose map is returned.
     * @return A [Flow] of global map.
     */
    fun observeLocation(locationId: Long): Flow<GlobalMapRecord>

    /**
     * Returns the collection of indoor map items filtered by [eventId] and [mapId].
     *
     * @param eventId The id of the event.
     * @param mapId The id of the map on the server.
     * @return A [Flow] of indoor map pins.
     */
    fun observeIndoorMapPins(eventId: Long, mapId: Long): Flow<List<IndoorMapPin>>

    /**
     * Returns the indoor map pin filtered by [serverId].
     *
     * @param eventId The id of the event.
     * @param mapId The id of the map on the server.
     * @param serverId The id of the pin on the server.
     * @return A [Flow] of indoor map pin.
     */
    fun observeIndoorMapPin(eventId: Long, mapId: Long, serverId: Long): Flow<IndoorMapPin>

}
