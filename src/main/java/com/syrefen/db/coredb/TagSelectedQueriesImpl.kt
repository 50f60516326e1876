/*
 * Reads and writes the tagSelected table, which links tag ids to events, behind the MapPinDao
 * interface. Each write goes straight to the driver and then notifies all three listener lists, so
 * any live query built here runs its SELECT again. Each read is an inner Query subclass that runs
 * its SQL only when executed. Every read joins tag to tagSelected on one event id and filters by
 * locale.
 */
package com.syrefen.db.coredb

import com.syrefen.db.MapPinDao
import com.syrefen.db.TagRecord
import com.syrefen.db.TagSelected
import com.syrefen.db.TagVisibility
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.`internal`.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class TagSelectedQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), MapPinDao {
  /**
   * Listener list for full-row queries; the Query base class registers its observers here, and
   * each write below notifies them.
   */
  internal val selectedTagsTables: MutableList<Query<*>> = copyOnWriteList()

  internal val selectedTagsIdsTables: MutableList<Query<*>> = copyOnWriteList()

  internal val selectedTagsCountTables: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Builds full TagRecord rows through selectedTags, passing the columns to the constructor in the
   * order they are read.
   */
  override fun selectPin(eventId: Long, locale: String): Query<TagRecord> = selectedTags(
    eventId,
    locale
  ) { serverId, eventId, locale_, name, color, visibility ->
    TagRecord(
        serverId, eventId, locale_, name, color, visibility
    )
  }

  /**
   * COUNT(*) yields exactly one non-null row, even when nothing matches (result 0).
   */
  override fun countPins(eventId: Long, locale: String): Query<Long> = SelectedTagsCountQuery(
      eventId,
      locale
  ) { cursor -> cursor.getLong(0)!! }

  /**
   * Returns one distinct tag serverId per row from the ids query, not a single count.
   */
  override fun countPinsFor(eventId: Long, locale: String): Query<Long> =
      SelectedTagsIdsQuery(eventId, locale) { cursor ->
    cursor.getLong(0)!!
  }

  override fun insertMapPin(tagSelected: TagSelected) {
    // The INSERT has no column list, so binding tagId then eventId must follow the table's column
    // order.
    driver.execute(-953712925, """
        |INSERT OR REPLACE
        |INTO tagSelected
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindLong(1, tagSelected.tagId)
          bindLong(2, tagSelected.eventId)
        }
    // Notifying every list makes selected rows, ids and counts query again after the change.
    notifyQueries(-953712925) { database.mapPinDao.selectedTagsCountTables + database.mapPinDao.selectedTagsIdsTables + database.mapPinDao.selectedTagsTables }
  }

  /**
   * Removes only the row that pairs this event with tag emptyId; the event's other selections
   * stay.
   */
  override fun updatePin(eventId: Long, emptyId: Long) {
    driver.execute(1504617474, """
        |DELETE
        |FROM tagSelected
        |WHERE tagSelected.eventId = ?
        |AND tagSelected.tagId = ?
        """.trimMargin(), 2) {
          bindLong(1, eventId)
          bindLong(2, emptyId)
        }
    notifyQueries(1504617474) { database.mapPinDao.selectedTagsCountTables + database.mapPinDao.selectedTagsIdsTables + database.mapPinDao.selectedTagsTables }
  }

  /**
   * Clears every selection for the event, whatever the locale.
   */
  override fun deletePin(eventId: Long) {
    driver.execute(-827264116, """
        |DELETE
        |FROM tagSelected
        |WHERE tagSelected.eventId = ?
        """.trimMargin(), 1) {
          bindLong(1, eventId)
        }
    notifyQueries(-827264116) { database.mapPinDao.selectedTagsCountTables + database.mapPinDao.selectedTagsIdsTables + database.mapPinDao.selectedTagsTables }
  }

  /**
   * Column indexes assume tag.* returns serverId, eventId, locale, name, color and visibility in
   * that order; color is narrowed from Long to Int, and visibility is decoded from text by the tag
   * adapter.
   */
  fun <T : Any> selectedTags(
    eventId: Long,
    locale: String,
    mapper: (Long, Long, String, String, Int, TagVisibility) -> T
  ): Query<T> = SelectedTagsQuery( eventId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.tagAdapter.visibilityAdapter.decode(cursor.getString(5)!!)
    )
  }

  private inner class SelectedTagsQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectedTagsTables, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-974370306, """
    |SELECT tag.*
    |FROM tag
    |JOIN tagSelected
    |  ON tagSelected.eventId = ?
    |  AND tagSelected.tagId = tag.serverId
    |WHERE tag.eventId = ?
    |AND tag.locale = ?
    """.trimMargin(), 3) {
          // eventId is bound twice, once to pick selections and once to pick tags, so both come
          // from the same event. Example: eventId 5 with locale "en" returns the "en" tags of
          // event 5 whose serverId is selected for event 5.
          bindLong(1, eventId)
          bindLong(2, eventId)
          bindString(3, locale)
        }

    override fun toString(): String = "TagSelected.sq:selectedTags"
  }

  private inner class SelectedTagsIdsQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectedTagsIdsTables, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-2076726310, """
    |SELECT DISTINCT tag.serverId
    |FROM tag
    |JOIN tagSelected
    |  ON tagSelected.eventId = ?
    |  AND tagSelected.tagId = tag.serverId
    |WHERE tag.eventId = ?
    |AND tag.locale = ?
    """.trimMargin(), 3) {
          bindLong(1, eventId)
          bindLong(2, eventId)
          bindString(3, locale)
        }

    override fun toString(): String = "TagSelected.sq:selectedTagsIds"
  }

  private inner class SelectedTagsCountQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectedTagsCountTables, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1420600753, """
    |SELECT COUNT(*)
    |FROM tag
    |JOIN tagSelected
    |  ON tagSelected.eventId = ?
    |  AND tagSelected.tagId = tag.serverId
    |WHERE tag.eventId = ?
    |AND tag.locale = ?
    """.trimMargin(), 3) {
          bindLong(1, eventId)
          bindLong(2, eventId)
          bindString(3, locale)
        }

    override fun toString(): String = "TagSelected.sq:selectedTagsCount"
  }
}
