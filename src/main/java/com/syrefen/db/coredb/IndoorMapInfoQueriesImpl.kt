/*
 * Reads and writes rows of the indoorMapInfo table through a SQLDelight driver, turning each
 * result row into a value chosen by the caller. Reads return lazy Query objects built from three
 * inner query classes, and each class registers its instances in its own listener list. The two
 * writers, delete and insert-or-replace, run their statement directly and then notify all three
 * lists, so any observed query re-runs after either write.
 */
package com.syrefen.db.coredb

import com.syrefen.db.IndoorMapInfoRecord
import com.syrefen.db.IndoorMapDao
import com.syrefen.db.IndoorMapsInfo

/**
 * Extending TransacterImpl supplies notifyQueries and transaction support for the writes below.
 */
internal class IndoorMapInfoQueriesImpl(
    private val database: CoreDatabase,
    private val driver: com.squareup.sqldelight.db.SqlDriver
) : IndoorMapDao, com.squareup.sqldelight.TransacterImpl(driver) {
    /**
     * Listener list for queries built by indoorMapsInfos; it is copy-on-write so listeners can be
     * added while a notification is iterating over it.
     */
    val indoorMapsInfosQueries: MutableList<com.squareup.sqldelight.Query<*>> = com.squareup.sqldelight.internal.copyOnWriteList()

    val mapInfoByMapIdQueries: MutableList<com.squareup.sqldelight.Query<*>> = com.squareup.sqldelight.internal.copyOnWriteList()

    val mapInfoByPinQueries: MutableList<com.squareup.sqldelight.Query<*>> = com.squareup.sqldelight.internal.copyOnWriteList()

    /**
     * The serverId argument is bound as indoorMapPin.serverId in a join, so this finds the map
     * that holds that pin. Cursor columns 0 to 3 follow the SELECT order. Width and height come
     * back as Long and are narrowed with toInt, so a stored 4294967297 would become 1. Each !!
     * throws if its column is null.
     */
    override fun <T : Any> selectMapInfo(
        eventId: Long,
        serverId: Long,
        contentLocale: String,
        mapper: (
        serverId: Long,
        imagePath: String,
        width: Int,
        height: Int
    ) -> T
    ): com.squareup.sqldelight.Query<T> = MapInfoByPinQuery(serverId, eventId, contentLocale) { cursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!,
                cursor.getLong(2)!!.toInt(),
                cursor.getLong(3)!!.toInt()
            )
        }

    /**
     * Maps every map row of the event and locale to IndoorMapsInfo; the result may hold zero, one
     * or many rows, unlike the LIMIT 1 lookups.
     */
    override fun selectMap(eventId: Long, contentLocale: String): com.squareup.sqldelight.Query<IndoorMapsInfo> =
        indoorMapsInfos(eventId, contentLocale) { serverId, imagePath, width, height ->
            IndoorMapsInfo(
            serverId,
            imagePath,
            width,
            height
        )
        }

    /**
     * imagePath is read without !!, so a null column reaches the mapper as null instead of
     * throwing; serverId, width and height still throw on null.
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
    ): com.squareup.sqldelight.Query<T> = IndoorMapsInfosQuery(eventId, contentLocale) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1),
            cursor.getLong(2)!!.toInt(),
            cursor.getLong(3)!!.toInt()
        )
    }

    /**
     * The serverId argument is matched directly against indoorMapInfo.serverId, and LIMIT 1 makes
     * the query yield at most one row.
     */
    override fun <T : Any> observeMapInfo(
        eventId: Long,
        serverId: Long,
        contentLocale: String,
    mapper: (
        serverId: Long,
        imagePath: String,
        width: Int,
        height: Int
    ) -> T
    ): com.squareup.sqldelight.Query<T> = MapInfoByMapIdQuery(serverId, eventId, contentLocale) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!.toInt(),
            cursor.getLong(3)!!.toInt()
        )
    }

    /**
     * Removes every map row for the event and locale, whatever its serverId; if no row matches,
     * the statement still runs and listeners are still notified.
     */
    override fun deleteMapInfo(eventId: Long, contentLocale: String) {
        driver.execute(-2106287478, """
        |DELETE
        |FROM indoorMapInfo
        |WHERE eventId = ?
        |AND contentLocale = ?
        """.trimMargin(), 2) {
            bindLong(1, eventId)
            bindString(2, contentLocale)
        }
        // Refresh every query that reads indoorMapInfo
        notifyQueries(-2106287478) { database.indoorMapDao.indoorMapsInfosQueries + database.indoorMapDao.mapInfoByMapIdQueries + database.indoorMapDao.mapInfoByPinQueries }
    }

    /**
     * Values bind by position, so the bind order must follow the table's column order, taken here
     * as serverId, eventId, contentLocale, imagePath, width, height. A row that clashes with an
     * existing key is replaced rather than rejected.
     */
    override fun insertMapInfo(indoorMapInfo: IndoorMapInfoRecord) {
        driver.execute(1460990569, """
        |INSERT OR REPLACE
        |INTO indoorMapInfo
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
            bindLong(1, indoorMapInfo.serverId)
            bindLong(2, indoorMapInfo.eventId)
            bindString(3, indoorMapInfo.contentLocale)
            bindString(4, indoorMapInfo.imagePath)
            // Int fields are widened to Long because the driver binds SQL integers only as Long.
            bindLong(5, indoorMapInfo.width.toLong())
            bindLong(6, indoorMapInfo.height.toLong())
        }
        // Refresh every query that reads indoorMapInfo
        notifyQueries(1460990569) { database.indoorMapDao.indoorMapsInfosQueries + database.indoorMapDao.mapInfoByMapIdQueries + database.indoorMapDao.mapInfoByPinQueries }
    }

    private inner class IndoorMapsInfosQuery<out T : Any>(
        val eventId: Long,
        val contentLocale: String,
        mapper: (com.squareup.sqldelight.db.SqlCursor) -> T
    ) : com.squareup.sqldelight.Query<T>(indoorMapsInfosQueries, mapper) {
        /**
         * The first argument is the statement identifier the driver may use to cache the prepared
         * statement; the trailing 2 is the parameter count and must match the number of
         * placeholders.
         */
        override fun execute(): com.squareup.sqldelight.db.SqlCursor = driver.executeQuery(33323951, """
    |SELECT
    |  serverId,
    |  imagePath,
    |  width,
    |  height
    |FROM indoorMapInfo
    |WHERE eventId = ?
    |AND contentLocale = ?
    """.trimMargin(), 2) {
            bindLong(1, eventId)
            bindString(2, contentLocale)
        }

        override fun toString(): String = "IndoorMapInfo.sq:indoorMapsInfos"
    }

    /**
     * Instances join mapInfoByMapIdQueries, so both writers make them re-run.
     */
    private inner class MapInfoByMapIdQuery<out T : Any>(
        val serverId: Long,
        val eventId: Long,
        val contentLocale: String,
        mapper: (com.squareup.sqldelight.db.SqlCursor) -> T
    ) : com.squareup.sqldelight.Query<T>(mapInfoByMapIdQueries, mapper) {
        override fun execute(): com.squareup.sqldelight.db.SqlCursor = driver.executeQuery(-1708038174, """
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
            bindLong(1, serverId)
            bindLong(2, eventId)
            bindString(3, contentLocale)
        }

        override fun toString(): String = "IndoorMapInfo.sq:mapInfoByMapId"
    }

    private inner class MapInfoByPinQuery<out T : Any>(
        val serverId: Long,
        val eventId: Long,
        val contentLocale: String,
        mapper: (com.squareup.sqldelight.db.SqlCursor) -> T
    ) : com.squareup.sqldelight.Query<T>(mapInfoByPinQueries, mapper) {
        /**
         * Joins each pin to its map through indoorMapPin.mapId; filtering both tables on locale
         * keeps a pin of one locale from matching a map of another, and LIMIT 1 keeps a single row
         * if several maps match.
         */
        override fun execute(): com.squareup.sqldelight.db.SqlCursor = driver.executeQuery(-596186976, """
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
            bindLong(1, serverId)
            bindLong(2, eventId)
            // The same locale applies to both the map and the pin
            bindString(3, contentLocale)
            bindString(4, contentLocale)
        }

        override fun toString(): String = "IndoorMapInfo.sq:mapInfoByPin"
    }
}
