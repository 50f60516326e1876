package com.syrefen.db

import ji.c_2
import ji.f_2

interface IndoorMapDao : f_2 {

    /**
     * The mapper receives Long, String, Int, Int, in the same shape as observeMapInfo. It must
     * return non-null, because T is bounded by Any.
     */
    fun <T: Any> selectMapInfo(eventId: kotlin.Long,
                               serverId: kotlin.Long,
                               contentLocale: kotlin.String,
                               mapper: (kotlin.Long, kotlin.String, kotlin.Int, kotlin.Int) -> T): c_2<T>

    fun selectMap(eventId: kotlin.Long,
                  contentLocale: kotlin.String): c_2<IndoorMapsInfo>

    fun <T: Any> observeMapInfo(eventId: kotlin.Long,
                                serverId: kotlin.Long,
                                contentLocale: kotlin.String,
                                mapper: (kotlin.Long, kotlin.String, kotlin.Int, kotlin.Int) -> T): c_2<T>

    /**
     * Takes no serverId, so it cannot target one map. The scope is the whole event and locale.
     */
    fun deleteMapInfo(eventId: kotlin.Long,
                      contentLocale: kotlin.String)

    fun insertMapInfo(mapInfo: IndoorMapInfo2)
}
