/*
 * Runs the SQL for polls and their links to sessions through a SqlDriver, encoding status and
 * updated date to longs with the database's adapters on write and decoding status on read. Each
 * write binds its arguments and then notifies one or both of the itemQueries and countQueries
 * lists. Item and count queries are built on those lists, so their observers reload after a write.
 */
package com.syrefen.polls.db.featurepolls

import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.polls.db.PollRecord
import app.polls.db.PollQueries
import app.polls.db.PollSession
import com.squareup.sqldelight.Query
import com.syrefen.polls.data.SessionPoll
import com.squareup.sqldelight.TransacterImpl

internal class PollQueriesImpl(
    private val database: PollDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), PollQueries {
  public override fun deletePollsByIds(eventId: Long, pollIds: Collection<Long>) {
    // Builds one placeholder per id, so for ids [7, 9] the statement takes 3 parameters: the event
    // id at 1, 7 at 2 and 9 at 3.
    val pollIdsIndexes = createArguments(count = pollIds.size)
    // The identifier is null because the SQL text changes with the number of ids, so the statement
    // is not cached under one key.
    driver.execute(null, """
    |DELETE
    |FROM poll
    |WHERE eventId = ?
    |AND id IN $pollIdsIndexes
    """.trimMargin(), pollIds.size + 1) {
          // Parameter 1 is the event id, the poll ids follow it.
          bindLong(1, eventId)
          pollIds.forEachIndexed { index, pollId ->
            bindLong(index + 2, pollId)
          }
        }
    notifyQueries(-1223877475, { database.pollQueries.itemQueries + database.pollQueries.countQueries })
  }

  public override fun updatePollsByIds(eventId: Long, pollIds: Collection<Long>) {
    val pollIdsIndexes = createArguments(count = pollIds.size)
    // Removes pollSession links, not poll rows, for the given polls within the event.
    driver.execute(null, """
    |DELETE
    |FROM pollSession
    |WHERE eventId = ?
    |AND pollId IN $pollIdsIndexes
    """.trimMargin(), pollIds.size + 1) {
          // Parameter 1 is the event id, the poll ids follow it.
          bindLong(1, eventId)
          pollIds.forEachIndexed { index, pollId ->
            bindLong(index + 2, pollId)
          }
        }
    notifyQueries(-1278806701, { database.pollQueries.itemQueries + database.pollQueries.countQueries })
  }

  public override fun insertPoll(poll: PollRecord) {
    // INSERT OR REPLACE overwrites a row whose key clashes, and the five values follow the poll
    // table's column order.
    driver.execute(-560808796, """INSERT OR REPLACE
        |INTO poll VALUES (?, ?, ?, ?, ?)""".trimMargin(), 5) {
          bindLong(1, poll.id)
          bindLong(2, poll.eventId)
          bindString(3, poll.name)
          bindLong(4, database.pollAdapter.statusAdapter.encode(poll.status))
          bindLong(5, database.pollAdapter.updatedDateAdapter.encode(poll.updatedDate))
        }
    notifyQueries(-560808796, { database.pollQueries.itemQueries })
  }

  public override fun insertSession(pollSession: PollSession) {
    driver.execute(-1142186670, """INSERT OR REPLACE
        |INTO pollSession VALUES (?, ?, ?)""".trimMargin(), 3) {
          bindLong(1, pollSession.eventId)
          bindLong(2, pollSession.pollId)
          bindLong(3, pollSession.sessionId)
        }
    // A new link changes both the joined item list and the per-session count, so both lists are
    // notified.
    notifyQueries(-1142186670, { database.pollQueries.itemQueries + database.pollQueries.countQueries })
  }

  public override fun <T : Any> selectPoll(
    eventId: Long,
    sessionId: Long,
    mapper: (
      id: Long,
      name: String,
      status: SessionPoll.Status
    ) -> T
  ): Query<T> = PollItemQuery(eventId, sessionId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      database.pollAdapter.statusAdapter.decode(cursor.getLong(2)!!)
    )
  }

  /**
   * Counts pollSession links, so a link with no matching poll row is counted here but dropped by
   * the inner join in selectPoll.
   */
  public override fun countPolls(eventId: Long, sessionId: Long): Query<Long> =
      PollCountQuery(eventId, sessionId) { cursor ->
    cursor.getLong(0)!!
  }

  private inner class PollItemQuery<out T : Any>(
    public val eventId: Long,
    public val sessionId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(itemQueries, mapper) {
    /**
     * Sorts by the stored status value, then by name ignoring letter case through upper().
     */
    public override fun execute(): SqlCursor = driver.executeQuery(761836798, """
    |SELECT
    |  poll.id,
    |  poll.name,
    |  poll.status
    |FROM poll
    |INNER JOIN pollSession
    |ON pollSession.pollId = poll.id
    |WHERE poll.eventId = ?
    |AND pollSession.sessionId = ?
    |ORDER BY poll.status ASC, upper(poll.name)""".trimMargin(), 2) {
          bindLong(1, eventId)
          bindLong(2, sessionId)
        }

    public override fun toString(): String = "Poll.sq:pollItem"
  }

  private inner class PollCountQuery<out T : Any>(
    public val eventId: Long,
    public val sessionId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(countQueries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(2136429700, """SELECT count(*)
    |FROM pollSession
    |WHERE pollSession.eventId = ?
    |AND pollSession.sessionId = ?""".trimMargin(), 2) {
          bindLong(1, eventId)
          bindLong(2, sessionId)
        }

    public override fun toString(): String = "Poll.sq:pollCount"
  }

  /**
   * Every PollItemQuery is built on this list, which is how notifyQueries reaches it after a
   * write.
   */
  internal val itemQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val countQueries: MutableList<Query<*>> = copyOnWriteList()
}
