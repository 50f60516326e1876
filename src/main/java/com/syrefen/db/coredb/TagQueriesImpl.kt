/*
 * Reads and writes the tag table through a SqlDriver: it inserts or replaces single tags, deletes
 * tags by event and locale, prunes them to a kept set of server ids, and builds observable queries
 * for a tag list, a tag count and one tag name. Each write calls notifyQueries with the listener
 * lists of this class and of other DAOs so that their live queries re-run. The three lists
 * declared here are where TagNameQuery, TagsQuery and TagsCountQuery register as they are passed
 * to the Query constructor. Reads are lazy: execute runs the SQL each time a query is executed,
 * and a mapper turns each cursor row into a value.
 */
package com.syrefen.db.coredb

import com.syrefen.db.TagRecord
import com.syrefen.db.TagQueries
import com.syrefen.db.TagVisibility
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class TagQueriesImpl(
    private val database: CoreDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), TagQueries  {
  /**
   * Listener list for TagNameQuery instances; every write here includes it when notifying.
   */
  val nameQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for TagsQuery instances, notified after each write to tag.
   */
  val tagsQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for TagsCountQuery instances, notified after each write to tag.
   */
  val tagsCountQueries: MutableList<Query<*>> = copyOnWriteList()

  override fun insertTag(tag: TagRecord) {
    // OR REPLACE makes a row that conflicts on a unique key overwrite the old one instead of
    // failing. Values bind in table column order, the Int color widened to Long and visibility
    // stored as the adapter's encoded string, which tags decodes back.
    driver.execute(1155507944, """INSERT OR REPLACE INTO tag VALUES (?, ?, ?, ?, ?, ?)""", 6) {
          bindLong(1, tag.serverId)
          bindLong(2, tag.eventId)
          bindString(3, tag.locale)
          bindString(4, tag.name)
          bindLong(5, tag.color.toLong())
          bindString(6, database.tagAdapter.visibilityAdapter.encode(tag.visibility))
        }
    // Notification comes after execute so that listening queries re-read the changed table.
    notifyQueries(1155507944) { database.mapPinDao.selectedTagsCountTables + database.mapPinDao.selectedTagsIdsTables + database.mapPinDao.selectedTagsTables + database.sessionDetailsDao.tagQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleTagQueries + database.sessionTagDao.sessionTagsQueries + database.tagQueries.nameQueries + database.tagQueries.tagsCountQueries + database.tagQueries.tagsQueries }
  }

  override fun deleteTag(eventId: Long, locale: String) {
    driver.execute(-399896217, """
    |DELETE
    |FROM tag
    |WHERE tag.eventId = ?
    |AND tag.locale = ?
    """.trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, locale)
        }
    notifyQueries(-399896217) { database.mapPinDao.selectedTagsCountTables + database.mapPinDao.selectedTagsIdsTables + database.mapPinDao.selectedTagsTables + database.sessionDetailsDao.tagQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleTagQueries + database.sessionTagDao.sessionTagsQueries + database.tagQueries.nameQueries + database.tagQueries.tagsCountQueries + database.tagQueries.tagsQueries }
  }

  override fun updateTagSelection(
    eventId: Long,
    locale: String,
    tagsToKeep: Collection<Long>
  ) {
    // Builds one placeholder per kept id. With an empty collection the list is empty, so NOT IN
    // matches every row and all tags of that event and locale are deleted.
    val tagsToKeepIndexes = createArguments(count = tagsToKeep.size)
    // The identifier is null because the SQL text changes with the number of kept ids. For
    // example, two kept ids give 4 parameters, with the ids bound at 3 and 4.
    driver.execute(null, """
    |DELETE
    |FROM tag
    |WHERE tag.eventId = ?
    |AND tag.locale = ?
    |AND tag.serverId NOT IN $tagsToKeepIndexes
    """.trimMargin(), 2 + tagsToKeep.size) {
          bindLong(1, eventId)
          bindString(2, locale)
          // The kept ids follow the two fixed parameters, starting at index 3.
          tagsToKeep.forEachIndexed { index, tagsToKeep_ ->
            bindLong(index + 3, tagsToKeep_)
          }
        }
    notifyQueries(-1346168480) { database.mapPinDao.selectedTagsCountTables + database.mapPinDao.selectedTagsIdsTables + database.mapPinDao.selectedTagsTables + database.sessionDetailsDao.tagQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleTagQueries + database.sessionTagDao.sessionTagsQueries + database.tagQueries.nameQueries + database.tagQueries.tagsCountQueries + database.tagQueries.tagsQueries }
  }

  /**
   * Delegates to tags with a mapper that builds a TagRecord from each row.
   */
  override fun selectTag(
    eventId: Long,
    locale: String,
    serverId: Long
  ): Query<TagRecord> = tags(eventId, locale, serverId) { serverId_, eventId_, locale_, name_,
      color_, visibility_ ->
    TagRecord(serverId_, eventId_, locale_, name_, color_, visibility_)
  }

  /**
   * The cursor is read by position, so indexes 0 to 5 must match the column order of tag.*; each
   * value is asserted non-null and color is narrowed back to Int.
   */
  fun <T : Any> tags(
    eventId: Long,
    locale: String,
    serverId: Long,
    mapper: (
      serverId: Long,
      eventId: Long,
      locale: String,
      name: String,
      color: Int,
      visibility: TagVisibility
    ) -> T
  ): Query<T> = TagsQuery(eventId, locale, serverId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.tagAdapter.visibilityAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * COUNT(*) yields a single row, so column 0 holds the count.
   */
  override fun countTags(eventId: Long, locale: String): Query<Long> = TagsCountQuery(eventId, locale) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Parameters arrive as eventId, serverId, locale; TagNameQuery binds them in the WHERE clause's
   * order.
   */
  override fun selectTagName(
    eventId: Long,
    serverId: Long,
    locale: String
  ): Query<String> = TagNameQuery(eventId, serverId, locale) { cursor ->
    cursor.getString(0)!!
  }

  private inner class TagNameQuery<out T : Any>(
    val eventId: Long,
    val serverId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(nameQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-2045316362, """
    |SELECT tag.name
    |FROM tag
    |WHERE tag.eventId = ?
    |AND tag.serverId = ?
    |AND tag.locale = ?
    """.trimMargin(), 3) {
          bindLong(1, eventId)
          bindLong(2, serverId)
          bindString(3, locale)
        }

    override fun toString(): String = "Tag.sq:tagName"
  }

  private inner class TagsQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    val serverId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(tagsQueries, mapper) {
    /**
     * The CASE puts rows whose serverId differs from the bound one first and the matching row
     * last, with ties sorted by name. With ids 5, 7 and 9 and serverId 7, tags 5 and 9 come first
     * by name, then 7.
     */
    override fun execute(): SqlCursor = driver.executeQuery(622745608, """
    |SELECT tag.*
    |FROM tag
    |WHERE tag.eventId = ?
    |AND tag.locale = ?
    |ORDER BY
    |  CASE WHEN tag.serverId != ? THEN 1 ELSE 2 END,
    |  tag.name ASC
    """.trimMargin(), 3) {
          bindLong(1, eventId)
          bindString(2, locale)
          bindLong(3, serverId)
        }

    override fun toString(): String = "Tag.sq:tags"
  }

  private inner class TagsCountQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(tagsCountQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1717318169, """
    |SELECT COUNT(*)
    |FROM tag
    |WHERE tag.eventId = ?
    |AND tag.locale = ?
    """.trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, locale)
        }

    override fun toString(): String = "Tag.sq:tagsCount"
  }
}
