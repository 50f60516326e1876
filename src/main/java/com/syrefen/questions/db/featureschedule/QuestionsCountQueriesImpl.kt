/*
 * Runs the SQL for the questionsCount table: an upsert of one row and a lookup of the count for an
 * event and session. Lookups return Query objects that register their listeners in the shared
 * queries list. After each insert, the listeners in that list are notified so observers can run
 * their lookup again.
 */
package com.syrefen.questions.db.featureschedule

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.syrefen.questions.db.QuestionCount
import com.syrefen.questions.db.QuestionsCountQueries

internal class QuestionsCountQueriesImpl(
    private val database: QuestionsCountDatabase,
    private val driver: SqlDriver,
) : TransacterImpl(driver), QuestionsCountQueries {

    /**
     * Holds the listeners of every live CountQuery, and insert notifies the queries in this list.
     */
    val queries: MutableList<Query<*>> = copyOnWriteList()

    override fun insert(questionCount: QuestionCount) {
        // Because of the primary key, inserting (5, 7, 3) and then (5, 7, 4) leaves one row with
        // count 4. Values bind positionally in table column order: eventId, sessionId, count.
        driver.execute(-1672879231, """|INSERT OR REPLACE
      |INTO questionsCount
      |VALUES (?, ?, ?)""".trimMargin(), 3) {
            bindLong(1, questionCount.eventId)
            bindLong(2, questionCount.sessionId)
            bindLong(3, questionCount.count)
        }
        notifyQueries(-1672879231) { database.queries.queries }
    }

    /**
     * The mapper reads column 0, the count, which the schema declares NOT NULL.
     */
    override fun count(eventId: Long, sessionId: Long): Query<Long> = CountQuery(eventId, sessionId)
    { cursor ->
        cursor.getLong(0)!!
    }

    private inner class CountQuery<out T : Any>(
        val eventId: Long,
        val sessionId: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(queries, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(910358343, """SELECT count
    |FROM questionsCount
    |WHERE eventId = ?
    |AND sessionId = ?""".trimMargin(), 2) {
            bindLong(1, eventId)
            bindLong(2, sessionId)
        }

        override fun toString(): String = "QuestionsCount.sq:count"
    }
}
