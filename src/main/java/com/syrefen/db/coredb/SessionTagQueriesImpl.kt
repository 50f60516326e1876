/*
 * Stores and reads links between sessions and tags on a SQLDelight driver. It inserts or replaces
 * and deletes sessionTag rows, and builds observable queries that count tagged sessions and list a
 * session's tag names and colors. Each write runs through driver.execute and then calls
 * notifyQueries with listener lists gathered from this and other DAOs on the database, so cached
 * queries over sessionTag re-run. Each query object here joins one of the two listener lists
 * below, which is how a write reaches it. The tag-list query binds a variable number of group ids,
 * so its SQL text is rebuilt on each execution.
 */
package com.syrefen.db.coredb

import com.syrefen.db.SessionTag
import com.syrefen.db.SessionTagLabel
import com.syrefen.db.SessionTagDao
import com.syrefen.db.TagVisibility
import com.squareup.sqldelight.TransacterImpl

internal class SessionTagQueriesImpl(
  private val database: CoreDatabase,
  private val driver: com.squareup.sqldelight.db.SqlDriver
) : TransacterImpl(driver), SessionTagDao {
  /**
   * Listeners for the count query built by selectIdsByEvent; both writes in this class notify
   * them.
   */
  val countQueries: MutableList<com.squareup.sqldelight.Query<*>> = com.squareup.sqldelight.internal.copyOnWriteList()

  val sessionTagsQueries: MutableList<com.squareup.sqldelight.Query<*>> = com.squareup.sqldelight.internal.copyOnWriteList()


  /**
   * VALUES lists no column names, so the four bindings must follow the table's column order. A row
   * that clashes on a key replaces the old one instead of failing.
   */
  override fun setObserver(sessionTag: SessionTag) {
    driver.execute(-1045736380, """
    |INSERT OR REPLACE
    |INTO sessionTag
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindLong(1, sessionTag.sessionId)
      bindLong(2, sessionTag.tagId)
      bindLong(3, sessionTag.eventId)
      bindLong(4, sessionTag.tagOrder)
    }
    // Refresh every cached query that reads the sessionTag table
    notifyQueries(-1045736380){ database.sessionDetailsDao.tagQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleTagQueries + database.sessionTagDao.countQueries + database.sessionTagDao.sessionTagsQueries }
  }


  /**
   * Yields one Long: the number of sessions in the event and locale that have a sessionTag row for
   * tagId. The !! holds because COUNT(*) always returns exactly one row.
   */
  override fun selectIdsByEvent(
    tagId: Long,
    eventId: Long,
    locale: String
  ): com.squareup.sqldelight.Query<Long> = CountOfSessionsWithoutTagsQuery(tagId, eventId, locale) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Removes every sessionTag row of the event, not a single row. Listeners refresh the same way as
   * after an insert.
   */
  override fun deleteById(eventId: Long) {
    driver.execute(-2108877173, """
    |DELETE
    |FROM sessionTag
    |WHERE eventId = ?
    """.trimMargin(), 1) {
      bindLong(1, eventId)
    }
    notifyQueries(-2108877173){ database.sessionDetailsDao.tagQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleTagQueries + database.sessionTagDao.countQueries + database.sessionTagDao.sessionTagsQueries }
  }


  /**
   * The mapper gets the tag name and its color. The color column is read as a Long and narrowed to
   * Int.
   */
  fun <T : Any> sessionTags(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    sessionId: Long,
    excludedTagId: Long,
    visibility: TagVisibility,
    mapper: (String, Int) -> T
  ): com.squareup.sqldelight.Query<T> = SessionTagsQuery(groups, eventId, locale, sessionId, excludedTagId, visibility) {
    cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt()
    )
  }

  override fun selectTagsByVisibility(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    sessionId: Long,
    excludedTagId: Long,
    visibility: TagVisibility
  ): com.squareup.sqldelight.Query<SessionTagLabel> = sessionTags(groups, eventId, locale, sessionId, excludedTagId,
      visibility) { name, color ->
    SessionTagLabel(
      name = name,
      color = color
    )
  }

  private inner class CountOfSessionsWithoutTagsQuery<out T : Any>(
    public val tagId: Long,
    public val eventId: Long,
    public val locale: String,
    mapper: (com.squareup.sqldelight.db.SqlCursor) -> T
  ) : com.squareup.sqldelight.Query<T>(countQueries, mapper) {
    override fun execute(): com.squareup.sqldelight.db.SqlCursor = driver.executeQuery(-841098999, """
    |SELECT COUNT(*) FROM session
    |JOIN sessionTag
    |    ON sessionTag.sessionId = session.serverId
    |    AND sessionTag.tagId = ?
    |WHERE session.eventId = ?
    |AND session.locale = ?
    """.trimMargin(), 3) {
      bindLong(1, tagId)
      bindLong(2, eventId)
      bindString(3, locale)
    }

    override fun toString(): String = "SessionTag.sq:countOfSessionsWithoutTags"
  }

  private inner class SessionTagsQuery<out T : Any>(
    public val groups: Collection<Long>,
    public val eventId: Long,
    public val locale: String,
    public val sessionId: Long,
    public val excludedTagId: Long,
    public val visibility: TagVisibility,
    mapper: (com.squareup.sqldelight.db.SqlCursor) -> T
  ) : com.squareup.sqldelight.Query<T>(sessionTagsQueries, mapper) {
    /**
     * Parameters follow the group list. With groups [7, 9] there are seven: indexes 1 and 2 hold
     * the groups, then 3 eventId, 4 locale, 5 sessionId, 6 excludedTagId and 7 visibility. The
     * identifier is null because the SQL text changes with the group count.
     */
    override fun execute(): com.squareup.sqldelight.db.SqlCursor {
      // Placeholder list for the IN clause, one argument per group
      val groupsIndexes = createArguments(groups.size)
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  tag.name,
      |  tag.color
      |FROM tag
      |JOIN sessionTag
      |  ON sessionTag.tagId = tag.serverId
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = sessionTag.sessionId
      |  AND sessionGroup.groupId IN $groupsIndexes
      |WHERE tag.eventId = ?
      |AND tag.locale = ?
      |AND sessionTag.sessionId = ?
      |AND tag.serverId != ?
      |AND tag.visibility = ?
      |ORDER BY sessionTag.tagOrder ASC
      """.trimMargin(), groups.size + 5) {
        groups.forEachIndexed { index, group ->
          bindLong(index + 1, group)
        }
        bindLong(groups.size + 1, eventId)
        bindString(groups.size + 2, locale)
        bindLong(groups.size + 3, sessionId)
        bindLong(groups.size + 4, excludedTagId)
        // Visibility is compared in the string form produced by the tag adapter's encoder, not as
        // the enum itself.
        bindString(groups.size + 5, database.tagAdapter.visibilityAdapter.encode(visibility))
      }
    }

    override fun toString(): String = "SessionTag.sq:sessionTags"
  }
}
