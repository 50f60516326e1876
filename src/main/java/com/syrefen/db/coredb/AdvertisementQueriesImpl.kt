/*
 * Writes and deletes advertisement rows for one event and locale through the SQL driver. Dates,
 * the tap action and the background style are converted to column values by the database's
 * advertisement adapters. After each write, the schedule item queries that show advertisements or
 * count schedule days are notified so their observers re-run. The methods can be called in any
 * order; the only shared state is the driver and the database's query lists.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlDriver
import com.syrefen.db.AdvertisementRecord
import com.syrefen.db.AdvertisementQueries
import com.squareup.sqldelight.TransacterImpl

internal class AdvertisementQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), AdvertisementQueries {
  /**
   * INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing, so
   * inserting an advertisement that is already stored updates it.
   */
  override fun insert(advertisement: AdvertisementRecord) {
    driver.execute(1679112915, """INSERT OR REPLACE INTO advertisement VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 16) {
      bindLong(1, advertisement.serverId)
      bindLong(2, advertisement.eventId)
      bindString(3, advertisement.locale)
      bindString(4, advertisement.title)
      // Start and end dates go through the date adapters and are stored as integers in columns 5
      // and 6.
      bindLong(5, database.advertisementAdapter.startDateAdapter.encode(advertisement.startDate))
      bindLong(6, database.advertisementAdapter.endDateAdapter.encode(advertisement.endDate))
      bindString(7, advertisement.image)
      bindString(8, advertisement.thumbnail)
      // The flag is stored as an integer, 1 for true and 0 for false.
      bindLong(9, if (advertisement.showTitle) 1L else 0L)
      // A null colour binds SQL NULL, because the safe calls yield null before bindLong.
      bindLong(10, advertisement.titleColor?.toInt()?.toLong())
      bindString(11, database.advertisementAdapter.onTapActionAdapter.encode(advertisement.onTapAction))
      bindString(12, advertisement.logo)
      bindString(13, advertisement.site)
      bindString(14, database.advertisementAdapter.backgroundStyleAdapter.encode(advertisement.backgroundStyle))
      bindLong(15, advertisement.startColor?.toInt()?.toLong())
      bindLong(16, advertisement.endColor?.toInt()?.toLong())
    }
    // The schedule advertisement and day-count queries depend on this table, so they are told to
    // refresh once the row is written.
    notifyQueries(1679112915) { database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries + database.scheduleItemQueries.scheduleDaysCountQueries }
  }

  override fun deleteByIdAndType(
    eventId: Long,
    locale: String
  ) {
    // Removes every advertisement for the pair, whatever its serverId.
    driver.execute(-1005424228, """
    |DELETE FROM advertisement
    |WHERE advertisement.eventId = ?
    |AND advertisement.locale = ?
    """.trimMargin(), 2) {
      bindLong(1, eventId)
      bindString(2, locale)
    }
    notifyQueries(-1005424228) { database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries + database.scheduleItemQueries.scheduleDaysCountQueries }
  }

  override fun deleteByIds(
    eventId: Long,
    locale: String,
    advertisementsToKeep: Collection<Long>
  ) {
    // One placeholder is built per id to keep, and the parameter total follows from it: for
    // example, three ids give 2 + 3 = 5 bound parameters.
    val serverIdIndexes = createArguments(advertisementsToKeep.size)
    driver.execute(null, """
    |DELETE FROM advertisement
    |WHERE advertisement.eventId = ?
    |AND advertisement.locale = ?
    |AND advertisement.serverId NOT IN $serverIdIndexes
    """.trimMargin(), 2 + advertisementsToKeep.size) {
      // Parameters are positional and start at 1: eventId takes slot 1, locale slot 2, and the
      // kept ids follow from slot 3 in collection order.
      var index = 1
      bindLong(index++, eventId)
      bindString(index++, locale)
      // The ids to keep are bound after the two fixed parameters
      advertisementsToKeep.forEachIndexed { i, serverId_ ->
        bindLong(index++, serverId_)
      }
    }
    notifyQueries(1200471509) { database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries + database.scheduleItemQueries.scheduleDaysCountQueries }
  }
}
