/*
 * Adapts ContentApi to IndoorMapApi: each method forwards its content path to one ContentApi call
 * wrapped in runApi, with no shared state or required call order.
 */
package com.syrefen.api

import app.content.api.ContentApi
import com.syrefen.api.common.runApi
import com.syrefen.api.content.entities.GlobalMap
import com.syrefen.api.content.entities.IndoorMap
import com.syrefen.api.content.entities.IndoorMapInfo

class DefaultMapsApi(private val contentApi: ContentApi) : IndoorMapApi {

    override suspend fun getIndoorMapInfos(contentPath: String): List<IndoorMapInfo> = runApi {
        // A null infos field yields an empty list, as a null indoorMaps field does below.
        contentApi.getIndoorMapCollection(contentPath).infos.orEmpty()
    }

    override suspend fun getGlobalMap(contentPath: String): GlobalMap = runApi {
        contentApi.getGlobalMap(contentPath)
    }

    override suspend fun getIndoorMaps(contentPath: String): List<IndoorMap> = runApi {
        contentApi.getIndoorMaps(contentPath).indoorMaps.orEmpty()
    }
}
