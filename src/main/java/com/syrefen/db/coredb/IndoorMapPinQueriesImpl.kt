/*
 * Stores and reads indoor map pins through a SQLDelight driver. Inserts and deletes write rows of
 * indoorMapPin and then notify the listener lists of the queries that read those rows, one of
 * which belongs to the indoor map DAO, so observers re-run. Each read method wraps a caller mapper
 * in a private Query subclass. That subclass runs its SQL on execute and passes each cursor row to
 * the mapper as positional arguments. Each subclass registers in its own list field, which is how
 * the writers reach it.
 */
package com.syrefen.db.coredb

import com.syrefen.db.IndoorMapPinRecord
import com.syrefen.db.IndoorMapPinDao
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

/**
 * Holds the database so that writes can reach listener lists kept by other DAO instances, not only
 * its own.
 */
internal class IndoorMapPinQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), IndoorMapPinDao {
  /**
   * Listener list for queries built by queryPins; insertPin and deletePins notify it.
   */
  internal val indoorPinsQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for queries built by queryPinsByMap.
   */
  internal val indoorPinQueries: MutableList<Query<*>> = copyOnWriteList()

  public override fun insertPin(indoorMapPin: IndoorMapPinRecord): Unit {
    // No column list is given, so the ten bindings must follow the table's column order. INSERT OR
    // REPLACE lets a pin whose key already exists overwrite the old row instead of failing.
    driver.execute(-1681759952, """
        |INSERT OR REPLACE
        |INTO indoorMapPin
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindLong(1, indoorMapPin.serverId)
          bindLong(2, indoorMapPin.eventId)
          bindString(3, indoorMapPin.contentLocale)
          bindLong(4, indoorMapPin.mapId)
          // x, y and color are Ints widened to Long for storage, and the readers narrow them back
          // with toInt.
          bindLong(5, indoorMapPin.x.toLong())
          bindLong(6, indoorMapPin.y.toLong())
          bindString(7, indoorMapPin.title)
          bindString(8, indoorMapPin.text)
          bindString(9, indoorMapPin.icon)
          bindLong(10, indoorMapPin.color.toLong())
        }
    // Every query that reads pin rows is refreshed after the write.
    notifyQueries(-1681759952, { database.indoorMapDao.mapInfoByPinQueries + database.indoorMapPinDao.indoorPinQueries + database.indoorMapPinDao.indoorPinsQueries })
  }

  public override fun deletePins(eventId: Long, locale: String): Unit {
    // Clears every pin of one event in one locale. For example, eventId 7 with "de" leaves the
    // pins of event 7 in "en" untouched.
    driver.execute(714100771, """
        |DELETE
        |FROM indoorMapPin
        |WHERE eventId = ?
        |AND contentLocale = ?
        """.trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, locale)
        }
    notifyQueries(714100771, { database.indoorMapDao.mapInfoByPinQueries + database.indoorMapPinDao.indoorPinQueries + database.indoorMapPinDao.indoorPinsQueries })
  }

  /**
   * The mapper receives columns by position, so its parameter order must match the SELECT list of
   * IndoorPinsQuery. Non-null columns are read with !!, which throws if the database holds null
   * there, while locationId stays nullable because the location join is a LEFT JOIN.
   */
  public override fun <T : Any> queryPins(
    eventId: Long,
    mapId: Long,
    locale: String,
    mapper: (
      serverId: Long,
      mapId: Long,
      x: Int,
      y: Int,
      title: String?,
      text: String?,
      icon: String?,
      color: Int,
      locationId: Long?
    ) -> T
  ): Query<T> = IndoorPinsQuery(mapId, eventId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)
    )
  }

  /**
   * Unlike queryPins, locationId is read with !!, which matches the inner JOIN on location in
   * IndoorPinQuery that only yields rows that have a location.
   */
  public override fun <T : Any> queryPinsByMap(
    pinId: Long?,
    mapId: Long,
    eventId: Long,
    locale: String,
    mapper: (
      serverId: Long,
      mapId: Long,
      x: Int,
      y: Int,
      title: String?,
      text: String?,
      icon: String?,
      color: Int,
      locationId: Long
    ) -> T
  ): Query<T> = IndoorPinQuery(pinId, mapId, eventId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!!
    )
  }

  private inner class IndoorPinsQuery<out T : Any>(
    public val mapId: Long,
    public val eventId: Long,
    public val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(indoorPinsQueries, mapper) {
    /**
     * DISTINCT collapses identical rows that the joins repeat. A pin with no location row survives
     * through location.locale IS NULL and gets a null locationId. A pin whose location rows all
     * carry another locale is filtered out.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-310675484, """
        |SELECT DISTINCT
        |  indoorMapPin.serverId,
        |  indoorMapPin.mapId,
        |  indoorMapPin.x,
        |  indoorMapPin.y,
        |  indoorMapPin.title,
        |  indoorMapPin.text,
        |  indoorMapPin.icon,
        |  indoorMapPin.color,
        |  location.serverId AS locationId
        |FROM indoorMapPin
        |JOIN indoorMapToPin
        |  ON indoorMapToPin.pinId = indoorMapPin.serverId
        |LEFT JOIN location
        |  ON location.pinId = indoorMapPin.serverId
        |WHERE indoorMapToPin.mapId = ?
        |AND indoorMapPin.eventId = ?
        |AND indoorMapPin.contentLocale = ?
        |AND (location.locale IS NULL OR location.locale = ?)
        """.trimMargin(), 4) {
          bindLong(1, mapId)
          bindLong(2, eventId)
          bindString(3, locale)
          // The same locale is bound twice, once for the pin content and once for the location
          // filter.
          bindString(4, locale)
        }

    public override fun toString(): String = "IndoorMapPin.sq:indoorPins"
  }

  private inner class IndoorPinQuery<out T : Any>(
    public val pinId: Long?,
    public val mapId: Long,
    public val eventId: Long,
    public val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(indoorPinQueries, mapper) {
    // The SQL depends on whether pinId is null, so no statement identifier is cached.
    public override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT
    |  indoorMapPin.serverId,
    |  indoorMapPin.mapId,
    |  indoorMapPin.x,
    |  indoorMapPin.y,
    |  indoorMapPin.title,
    |  indoorMapPin.text,
    |  indoorMapPin.icon,
    |  indoorMapPin.color,
    |  location.serverId AS locationId
    |FROM indoorMapPin
    |JOIN location
    |  ON location.pinId = indoorMapPin.serverId
    |WHERE location.pinId ${if (pinId == null) "IS" else "="} ?
    |AND indoorMapPin.mapId = ?
    |AND indoorMapPin.eventId = ?
    |AND indoorMapPin.contentLocale = ?
    |AND (location.locale IS NULL OR location.locale = ?)
    """.trimMargin(), 5) {
      // With pinId null the WHERE reads IS ?, so binding null compares with IS and can match null,
      // whereas = ? bound to null is never true.
      bindLong(1, pinId)
      bindLong(2, mapId)
      bindLong(3, eventId)
      bindString(4, locale)
      bindString(5, locale)
    }

    public override fun toString(): String = "IndoorMapPin.sq:indoorPin"
  }
}
