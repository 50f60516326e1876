/*
 * Stores and reads per-session rating rows through a SqlDriver, with status and updated date
 * encoded by the database's rating adapter. Both writes notify the ratingQueries list, which every
 * SessionRatingItemQuery is built on, so observers of a rating select reload after an insert or a
 * delete.
 */
package com.syrefen.polls.db.featurepolls

import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.polls.db.SessionRatingRecord
import app.polls.db.SessionRatingQueries
import com.squareup.sqldelight.Query
import com.syrefen.polls.data.SessionRating
import com.squareup.sqldelight.TransacterImpl

internal class RatingQueriesImpl(
    private val database: PollDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), SessionRatingQueries {
  public override fun insertRating(sessionRating: SessionRatingRecord) {
    // INSERT OR REPLACE overwrites a clashing row, and the values follow the table's column order
    // with pollId first and eventId second.
    driver.execute(-1524677792, """INSERT OR REPLACE
        |INTO sessionRating VALUES (?, ?, ?, ?, ?)""".trimMargin(), 5) {
          bindLong(1, sessionRating.pollId)
          bindLong(2, sessionRating.eventId)
          bindLong(3, sessionRating.sessionId)
          bindLong(4, database.sessionRatingAdapter.statusAdapter.encode(sessionRating.status))
          bindLong(5, database.sessionRatingAdapter.updatedDateAdapter.encode(sessionRating.updatedDate))
        }
    notifyQueries(-1524677792, { database.sessionRatingQueries.ratingQueries })
  }

  public override fun deleteRatingsByIds(pollIds: Collection<Long>) {
    val pollIdsIndexes = createArguments(count = pollIds.size)
    // Not cached because the IN list length varies; ids [4, 5] bind 4 at 1 and 5 at 2, and the
    // delete does not filter by event.
    driver.execute(null, """
    |DELETE
    |FROM sessionRating
    |WHERE pollId IN $pollIdsIndexes
    """.trimMargin(), pollIds.size) {
          // Parameter indexes start at 1.
          pollIds.forEachIndexed { index, pollId ->
            bindLong(index + 1, pollId)
          }
        }
    notifyQueries(286364129, { database.sessionRatingQueries.ratingQueries })
  }

  public override fun <T : Any> selectRating(
    eventId: Long,
    sessionId: Long,
    mapper: (pollId: Long, status: SessionRating.Status) -> T
  ): Query<T> = SessionRatingItemQuery(eventId, sessionId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.sessionRatingAdapter.statusAdapter.decode(cursor.getLong(1)!!)
    )
  }

  private inner class SessionRatingItemQuery<out T : Any>(
    public val eventId: Long,
    public val sessionId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(ratingQueries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(803409436, """SELECT
    |  pollId,
    |  status
    |FROM sessionRating
    |WHERE eventId = ?
    |AND sessionId = ?""".trimMargin(), 2) {
          bindLong(1, eventId)
          bindLong(2, sessionId)
        }

    public override fun toString(): String = "Rating.sq:sessionRatingItem"
  }

  /**
   * Listeners of queries in this list are notified by both insertRating and deleteRatingsByIds.
   */
  internal val ratingQueries: MutableList<Query<*>> = copyOnWriteList()
}
