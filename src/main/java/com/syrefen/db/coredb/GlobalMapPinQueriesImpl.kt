/*
 * Reads and writes map pins in the globalMapPin table through a SqlDriver, pairing each pin with
 * the serverId of a location row whose pinId points at it. selectPins and selectPin return lazy
 * Query objects: each query's execute runs its SQL with the bound event id and locale, and its
 * cursor lambda passes the columns by position to the caller's mapper. Each query joins one of two
 * listener lists. save and deleteAll change the table and then notify both lists, so any
 * subscribed query runs again.
 */
package com.syrefen.db.coredb

import com.syrefen.db.GlobalMapPinRecord
import com.syrefen.db.GlobalMapPinQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class GlobalMapPinQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), GlobalMapPinQueries {

  /**
   * Listener list for GlobalPinsQuery instances; every save or deleteAll notifies it, so pin lists
   * are fetched again.
   */
  val pinsQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for GlobalPinQuery instances; the same writes that notify pinsQueries notify
   * this list too.
   */
  val pinQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column 9 comes from an outer join and can be null, so locationId stays nullable while the
   * other required columns are forced with !!; color is read as Long and narrowed to Int.
   */
  override fun <T : Any> selectPins(
    eventId: Long,
    locale: String,
    mapper: (
      serverId: Long,
      eventId: Long,
      contentLocale: String,
      latitude: Double,
      longitude: Double,
      title: String?,
      text: String?,
      icon: String?,
      color: Int,
      locationId: Long?
    ) -> T
  ): Query<T> = GlobalPinsQuery(eventId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getDouble(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)
    )
  }

  /**
   * The column mapping matches selectPins, but locationId is forced non-null because this query
   * uses an inner join, so a pin with no matching location returns no row at all.
   */
  override fun <T : Any> selectPin(
    serverId: Long,
    eventId: Long,
    locale: String,
    mapper: (
      serverId: Long,
      eventId: Long,
      contentLocale: String,
      latitude: Double,
      longitude: Double,
      title: String?,
      text: String?,
      icon: String?,
      color: Int,
      locationId: Long
    ) -> T
  ): Query<T> = GlobalPinQuery(serverId, eventId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getDouble(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!!
    )
  }

  /**
   * Values are bound by position with no column names, so the order of the nine binds must follow
   * the table's column order.
   */
  override fun save(globalMapPin: GlobalMapPinRecord) {
    driver.execute(430948992, """INSERT OR REPLACE
    |INTO globalMapPin
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 9) {
      bindLong(1, globalMapPin.serverId)
      bindLong(2, globalMapPin.eventId)
      bindString(3, globalMapPin.contentLocale)
      bindDouble(4, globalMapPin.latitude)
      bindDouble(5, globalMapPin.longitude)
      bindString(6, globalMapPin.title)
      bindString(7, globalMapPin.text)
      bindString(8, globalMapPin.icon)
      bindLong(9, globalMapPin.color.toLong())
    }
    // Both lists are reached through database.globalMapPinQueries, so list queries and single-pin
    // queries both run again after a write.
    notifyQueries(430948992) { database.globalMapPinQueries.pinQueries +
        database.globalMapPinQueries.pinsQueries
    }
  }

  /**
   * Removes every pin for one event in one locale, then notifies the same two lists as save.
   */
  override fun deleteAll(eventId: Long, locale: String) {
    driver.execute(1734033619,
        """DELETE
    |FROM globalMapPin
    |WHERE eventId = ?
    |AND contentLocale = ?""".trimMargin(), 2) {
      bindLong(1, eventId)
      bindString(2, locale)
    }
    notifyQueries(1734033619) { database.globalMapPinQueries.pinQueries +
        database.globalMapPinQueries.pinsQueries
    }
  }

  private inner class GlobalPinsQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(pinsQueries, mapper) {
    /**
     * A pin with no location row joins with nulls and passes the locale check, which gives a null
     * locationId; a pin with two matching location rows comes back as two rows.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-407477628, """SELECT
    |  globalMapPin.serverId,
    |  globalMapPin.eventId,
    |  globalMapPin.contentLocale,
    |  globalMapPin.latitude,
    |  globalMapPin.longitude,
    |  globalMapPin.title,
    |  globalMapPin.text,
    |  globalMapPin.icon,
    |  globalMapPin.color,
    |  location.serverId AS locationId
    |FROM globalMapPin
    |LEFT JOIN location
    |  ON location.pinId = globalMapPin.serverId
    |WHERE globalMapPin.eventId = ?
    |AND globalMapPin.contentLocale = ?
    |AND (location.locale IS NULL OR location.locale = ?)""".trimMargin(), 3) {
      // The same locale is bound twice: once to filter the pin's contentLocale and once to filter
      // location.locale.
      bindLong(1, eventId)
      bindString(2, locale)
      bindString(3, locale)
    }

    override fun toString(): String = "GlobalMapPin.sq:globalPins"
  }

  private inner class GlobalPinQuery<out T : Any>(
    val serverId: Long,
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(pinQueries, mapper) {
    /**
     * An inner join returns rows only when some location row's pinId equals this serverId.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1814259761, """SELECT
    |  globalMapPin.serverId,
    |  globalMapPin.eventId,
    |  globalMapPin.contentLocale,
    |  globalMapPin.latitude,
    |  globalMapPin.longitude,
    |  globalMapPin.title,
    |  globalMapPin.text,
    |  globalMapPin.icon,
    |  globalMapPin.color,
    |  location.serverId AS locationId
    |FROM globalMapPin
    |JOIN location
    |  ON location.pinId = globalMapPin.serverId
    |WHERE globalMapPin.serverId = ?
    |AND globalMapPin.eventId = ?
    |AND globalMapPin.contentLocale = ?
    |AND (location.locale IS NULL OR location.locale = ?)""".trimMargin(), 4) {
      bindLong(1, serverId)
      bindLong(2, eventId)
      bindString(3, locale)
      bindString(4, locale)
    }

    override fun toString(): String = "GlobalMapPin.sq:globalPin"
  }
}
