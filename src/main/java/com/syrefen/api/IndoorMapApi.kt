package com.syrefen.api

import com.syrefen.api.content.entities.GlobalMap
import com.syrefen.api.content.entities.IndoorMap
import com.syrefen.api.content.entities.IndoorMapInfo

interface IndoorMapApi {

    /**
     * Only this call accepts a null event id; the other two require one.
     */
    suspend fun getIndoorMapInfos(eventId: String?): List<IndoorMapInfo>

    suspend fun getIndoorMaps(eventId: String): List<IndoorMap>

    suspend fun getGlobalMap(eventId: String): GlobalMap
}
