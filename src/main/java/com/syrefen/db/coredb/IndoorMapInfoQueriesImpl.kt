package com.syrefen.db.coredb

import com.syrefen.db.IndoorMapInfo2
import com.syrefen.db.IndoorMapInfoQueries
import com.syrefen.db.IndoorMapsInfo

internal class IndoorMapInfoQueriesImpl(
    private val database: CoreDatabase,
    private val driver: ki.c_2
) : IndoorMapInfoQueries, com.squareup.sqldelight.a_2(driver) {
    /**
     * Each query class is built with one of these lists. Insert and delete hand all three lists to
     * U2 after writing.
     */
    val indoorMapsInfosQueries: MutableList<ji.c_2<*>> = li.a_2.a()

    val mapInfoByMapIdQueries: MutableList<ji.c_2<*>> = li.a_2.a()

    val mapInfoByPinQueries: MutableList<ji.c_2<*>> = li.a_2.a()

    /**
     * serverId here is a pin's id, matched against indoorMapPin.serverId. The mapper's serverId
     * receives the map's id from indoorMapInfo instead.
     */
    override fun <T : Any> selectMapInfo(
        serverId: Long,
        eventId: Long,
        contentLocale: String,
        mapper: (
        serverId: Long,
        imagePath: String?,
        width: Int,
        height: Int
    ) -> T
    ): ji.c_2<T> = MapInfoByPinQuery(serverId, eventId, contentLocale) { cursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1),
                cursor.getLong(2)!!.toInt(),
                cursor.getLong(3)!!.toInt()
            )
        }

    override fun selectMap(eventId: Long, contentLocale: String): ji.c_2<IndoorMapsInfo> =
        indoorMapsInfos(eventId, contentLocale) { serverId, imagePath, width, height ->
            IndoorMapsInfo(
            serverId,
            imagePath,
            width,
            height
        )
        }

    /**
     * Cursor indexes follow the SELECT column order: serverId, imagePath, width, height. Width and
     * height are read as Long and narrowed with toInt, which wraps values outside the Int range.
     */
    fun <T : Any> indoorMapsInfos(
    eventId: Long,
    contentLocale: String,
    mapper: (
        serverId: Long,
        imagePath: String?,
        width: Int,
        height: Int
    ) -> T
    ): ji.c_2<T> = IndoorMapsInfosQuery(eventId, contentLocale) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1),
            cursor.getLong(2)!!.toInt(),
            cursor.getLong(3)!!.toInt()
        )
    }

    /**
     * Unlike selectMapInfo, serverId here is the map's own id.
     */
    override fun <T : Any> observeMapInfo(
        serverId: Long,
        eventId: Long,
        contentLocale: String,
    mapper: (
        serverId: Long,
        imagePath: String?,
        width: Int,
        height: Int
    ) -> T
    ): ji.c_2<T> = MapInfoByMapIdQuery(serverId, eventId, contentLocale) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1),
            cursor.getLong(2)!!.toInt(),
            cursor.getLong(3)!!.toInt()
        )
    }

    /**
     * Removes every map of the event in that locale, not a single map.
     */
    override fun deleteMapInfo(eventId: Long, contentLocale: String) {
        driver.m1(-2106287478, """
        |DELETE
        |FROM indoorMapInfo
        |WHERE eventId = ?
        |AND contentLocale = ?
        """.trimMargin(), 2) {
            h(1, eventId)
            e(2, contentLocale)
        }
        // Refresh every query that reads indoorMapInfo
        U2(-2106287478) { database.indoorMapInfoQueries.mapInfoByMapIdQueries + database.indoorMapInfoQueries.mapInfoByPinQueries + database.indoorMapInfoQueries.indoorMapsInfosQueries }
    }

    override fun insertMapInfo(indoorMapInfo: IndoorMapInfo2) {
        // VALUES is positional, so these six bindings must follow the table's column order. INSERT
        // OR REPLACE deletes any row that conflicts on a primary or unique key, then inserts.
        driver.m1(1460990569, """
        |INSERT OR REPLACE
        |INTO indoorMapInfo
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
            h(1, indoorMapInfo.serverId)
            h(2, indoorMapInfo.eventId)
            e(3, indoorMapInfo.contentLocale)
            e(4, indoorMapInfo.imagePath)
            // Width and height are widened to Long for storage and narrowed again when read.
            h(5, indoorMapInfo.width.toLong())
            h(6, indoorMapInfo.height.toLong())
        }
        // Refresh every query that reads indoorMapInfo
        U2(1460990569) { database.indoorMapInfoQueries.mapInfoByMapIdQueries + database.indoorMapInfoQueries.mapInfoByPinQueries + database.indoorMapInfoQueries.indoorMapsInfosQueries }
    }

    private inner class IndoorMapsInfosQuery<out T : Any>(
        val eventId: Long,
        val contentLocale: String,
        mapper: (ki.b_2) -> T
    ) : ji.c_2<T>(indoorMapsInfosQueries, mapper) {
        override fun b(): ki.b_2 = driver.y0(33323951, """
    |SELECT
    |  serverId,
    |  imagePath,
    |  width,
    |  height
    |FROM indoorMapInfo
    |WHERE eventId = ?
    |AND contentLocale = ?
    """.trimMargin(), 2) {
            h(1, eventId)
            e(2, contentLocale)
        }

        override fun toString(): String = "IndoorMapInfo.sq:indoorMapsInfos"
    }

    private inner class MapInfoByMapIdQuery<out T : Any>(
        val serverId: Long,
        val eventId: Long,
        val contentLocale: String,
        mapper: (ki.b_2) -> T
    ) : ji.c_2<T>(mapInfoByMapIdQueries, mapper) {
        /**
         * LIMIT 1 returns at most one row. Without ORDER BY, SQLite does not define which of
         * several matching rows is returned.
         */
        override fun b(): ki.b_2 = driver.y0(-1708038174, """
    |SELECT
    |  indoorMapInfo.serverId,
    |  indoorMapInfo.imagePath,
    |  indoorMapInfo.width,
    |  indoorMapInfo.height
    |FROM indoorMapInfo
    |WHERE serverId = ?
    |AND eventId = ?
    |AND contentLocale = ?
    |LIMIT 1
    """.trimMargin(), 3) {
            h(1, serverId)
            h(2, eventId)
            e(3, contentLocale)
        }

        override fun toString(): String = "IndoorMapInfo.sq:mapInfoByMapId"
    }

    private inner class MapInfoByPinQuery<out T : Any>(
        val serverId: Long,
        val eventId: Long,
        val contentLocale: String,
        mapper: (ki.b_2) -> T
    ) : ji.c_2<T>(mapInfoByPinQueries, mapper) {
        /**
         * The inner JOIN returns no row when the pin's mapId has no map row for this event and
         * locale.
         */
        override fun b(): ki.b_2 = driver.y0(-596186976, """
    |SELECT
    |  indoorMapInfo.serverId,
    |  indoorMapInfo.imagePath,
    |  indoorMapInfo.width,
    |  indoorMapInfo.height
    |FROM indoorMapInfo
    |JOIN indoorMapPin
    |  ON indoorMapPin.mapId = indoorMapInfo.serverId
    |WHERE indoorMapPin.serverId = ?
    |AND indoorMapInfo.eventId = ?
    |AND indoorMapInfo.contentLocale = ?
    |AND indoorMapPin.contentLocale = ?
    |LIMIT 1
    """.trimMargin(), 4) {
            h(1, serverId)
            h(2, eventId)
            // The same locale applies to both the map and the pin
            e(3, contentLocale)
            e(4, contentLocale)
        }

        override fun toString(): String = "IndoorMapInfo.sq:mapInfoByPin"
    }
}
