/*
 * Declares access to indoor map metadata keyed by event and content locale. It can select or
 * observe one map's info through a four-column mapper, list maps as IndoorMapsInfo, and insert or
 * delete records. Deletion is keyed only by event and locale, not by serverId.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface IndoorMapDao : Transacter {

    fun <T: Any> selectMapInfo(eventId: kotlin.Long,
                               serverId: kotlin.Long,
                               contentLocale: kotlin.String,
                               mapper: (kotlin.Long, kotlin.String, kotlin.Int, kotlin.Int) -> T): Query<T>

    fun selectMap(eventId: kotlin.Long,
                  contentLocale: kotlin.String): Query<IndoorMapsInfo>

    /**
     * Takes the same parameters and mapper shape as selectMapInfo. Both return a Query, whose
     * listeners are how callers learn of later changes.
     */
    fun <T: Any> observeMapInfo(eventId: kotlin.Long,
                                serverId: kotlin.Long,
                                contentLocale: kotlin.String,
                                mapper: (kotlin.Long, kotlin.String, kotlin.Int, kotlin.Int) -> T): Query<T>

    fun deleteMapInfo(eventId: kotlin.Long,
                      contentLocale: kotlin.String)

    fun insertMapInfo(mapInfo: IndoorMapInfoRecord)
}
