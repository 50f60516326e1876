package com.syrefen.db.coredb

import com.syrefen.db.SessionTag
import com.syrefen.db.SessionTag2
import com.syrefen.db.SessionTagDao
import com.syrefen.db.TagVisibility
import com.squareup.sqldelight.TransacterImpl

internal class SessionTagQueriesImpl(
  private val database: CoreDatabase,
  private val driver: ki.c_2
) : TransacterImpl(driver), SessionTagDao {
  /**
   * These listeners are re-run when sessionTag changes.
   */
  val countQueries: MutableList<ji.c_2<*>> = li.a_2.a()

  val sessionTagsQueries: MutableList<ji.c_2<*>> = li.a_2.a()


  override fun insert(sessionTag: SessionTag) {
    // A row that clashes on an existing key replaces that row instead of failing.
    driver.m1(-1045736380, """
    |INSERT OR REPLACE
    |INTO sessionTag
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      h(1, sessionTag.sessionId)
      h(2, sessionTag.tagId)
      h(3, sessionTag.eventId)
      h(4, sessionTag.tagOrder)
    }
    // Refresh every cached query that reads the sessionTag table
    notifyQueries(-1045736380){database.sessionQueries.sessionsQueries + database.sessionTagQueries.countQueries +
        database.sessionQueries.sessionsByTagQueries + database.sessionQueries.sessionCountQueries +
        database.tagQueries.tagsQueries + database.sessionTagQueries.sessionTagsQueries}
  }


  override fun countOfSessionsWithoutTags(
    tagId: Long,
    eventId: Long,
    locale: String
  ): ji.c_2<Long> = CountOfSessionsWithoutTagsQuery(tagId, eventId, locale) { cursor ->
    cursor.getLong(0)!!
  }

  override fun deleteAll(eventId: Long) {
    driver.m1(-2108877173, """
    |DELETE
    |FROM sessionTag
    |WHERE eventId = ?
    """.trimMargin(), 1) {
      h(1, eventId)
    }
    // This refreshes the same listeners as insert, since both change the sessionTag table.
    notifyQueries(-2108877173){database.sessionQueries.sessionsQueries + database.sessionTagQueries.countQueries +
        database.sessionQueries.sessionsByTagQueries + database.sessionQueries.sessionCountQueries +
        database.tagQueries.tagsQueries + database.sessionTagQueries.sessionTagsQueries}
  }


  fun <T : Any> sessionTags(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    sessionId: Long,
    excludedTagId: Long,
    visibility: TagVisibility,
    mapper: (String, Int) -> T
  ): ji.c_2<T> = SessionTagsQuery(groups, eventId, locale, sessionId, excludedTagId, visibility) {
    // Color is read as a Long and narrowed to Int for the mapper.
    cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt()
    )
  }

  override fun sessionTags(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    sessionId: Long,
    excludedTagId: Long,
    visibility: TagVisibility
  ): ji.c_2<SessionTag2> = sessionTags(groups, eventId, locale, sessionId, excludedTagId,
      visibility) { name, color ->
    SessionTag2(
      name = name,
      color = color
    )
  }

  private inner class CountOfSessionsWithoutTagsQuery<out T : Any>(
    public val tagId: Long,
    public val eventId: Long,
    public val locale: String,
    mapper: (ki.b_2) -> T
  ) : ji.c_2<T>(countQueries, mapper) {
    override fun b(): ki.b_2 = driver.y0(-841098999, """
    |SELECT COUNT(*) FROM session
    |JOIN sessionTag
    |    ON sessionTag.sessionId = session.serverId
    |    AND sessionTag.tagId = ?
    |WHERE session.eventId = ?
    |AND session.locale = ?
    """.trimMargin(), 3) {
      h(1, tagId)
      h(2, eventId)
      e(3, locale)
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
    mapper: (ki.b_2) -> T
  ) : ji.c_2<T>(sessionTagsQueries, mapper) {
    override fun b(): ki.b_2 {
      // Placeholder list for the IN clause, one argument per group
      val groupsIndexes = createArguments(groups.size)
      // The SQL text changes with the number of groups, so no fixed statement identifier is passed
      // here.
      return driver.y0(null, """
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
        // Groups take parameters 1 to n, and the rest shift by groups.size. With 3 groups, eventId
        // is 4 and visibility is 8, which matches the 3 + 5 count above.
        groups.forEachIndexed { index, group ->
          h(index + 1, group)
        }
        h(groups.size + 1, eventId)
        e(groups.size + 2, locale)
        h(groups.size + 3, sessionId)
        h(groups.size + 4, excludedTagId)
        // Visibility is bound in the tag adapter's encoded form, so it must match how the tag rows
        // were written.
        e(groups.size + 5, database.tagAdapter.visibilityAdapter.b(visibility))
      }
    }

    override fun toString(): String = "SessionTag.sq:sessionTags"
  }
}
