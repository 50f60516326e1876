/*
 * Declares suspend calls that return an event's indoor map infos, its indoor maps and one global
 * map.
 */
package com.syrefen.api

import com.syrefen.api.content.entities.GlobalMap
import com.syrefen.api.content.entities.IndoorMap
import com.syrefen.api.content.entities.IndoorMapInfo

interface IndoorMapApi {

    /**
     * Each call requires an event id.
     */
    suspend fun getIndoorMapInfos(eventId: String): List<IndoorMapInfo>

    suspend fun getIndoorMaps(eventId: String): List<IndoorMap>

    suspend fun getGlobalMap(eventId: String): GlobalMap
}
