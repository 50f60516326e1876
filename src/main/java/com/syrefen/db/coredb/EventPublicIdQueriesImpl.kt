/*
 * Keeps one public id string per event in the eventPublicId table, behind the ConfigDao interface.
 * selectConfigValue returns a query that registers in eventPublicIdQueries. setObserver writes a
 * row and then notifies that same list through database.configDao, so live lookups re-run after
 * each write.
 */
package com.syrefen.db.coredb

import com.syrefen.db.ConfigDao
import com.syrefen.db.EventPublicId
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class EventPublicIdQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), ConfigDao {
  internal val eventPublicIdQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The non-null assertion throws if the stored public id is null.
   */
  public override fun selectConfigValue(eventId: Long): Query<String> = EventPublicIdQuery(eventId) { cursor ->
    cursor.getString(0)!!
  }

  public override fun setObserver(eventPublicId: EventPublicId) {
    // A row that conflicts with the new one is replaced rather than rejected.
    driver.execute(-1073553616, """INSERT OR REPLACE INTO eventPublicId VALUES (?, ?)""", 2) {
      bindLong(1, eventPublicId.eventId)
      bindString(2, eventPublicId.eventPublicId)
    }
    notifyQueries(-1073553616) { database.configDao.eventPublicIdQueries }
  }

  private inner class EventPublicIdQuery<out T : Any>(
    public val eventId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(eventPublicIdQueries, mapper) {
    /**
     * Each execution binds this query's own eventId.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1286472245,
        """
    |SELECT eventPublicId FROM eventPublicId
    |WHERE eventId = ?
    """.trimMargin(), 1) {
      bindLong(1, eventId)
    }

    public override fun toString(): String = "EventPublicId.sq:eventPublicId"
  }
}
