/*
 * Runs the SQL that saves, reads and deletes a playback position for an eventId and mediaUrl pair.
 * Each write calls notifyQueries, which alerts every Query in the list held by database.queries;
 * PositionQuery registers in this instance's list, so for the instance the database creates,
 * readers are told to re-run after each write.
 */
package com.syrefen.mediaviewer.db.featuremediaviewer

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import media.position.MediaPosition
import media.position.MediaPositionQueries
import com.squareup.sqldelight.Query

internal class MediaPositionsQueriesImpl(
    private val database: MediaPositionsDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), MediaPositionQueries {

    val queries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * A second save for the same pair replaces the row; binds follow the table's column order.
     */
    override fun insertPosition(mediaPosition: MediaPosition) {
        driver.execute(
            identifier = 1654011534,
            sql = """INSERT OR REPLACE INTO mediaPosition VALUES (?, ?, ?)""",
            parameters = 3
        ) {
            bindLong(1, mediaPosition.eventId)
            bindString(2, mediaPosition.mediaUrl)
            bindLong(3, mediaPosition.position)
        }
        notifyQueries(1654011534) { database.queries.queries }
    }

    /**
     * Column 0 is the only selected column and is declared NOT NULL; a pair with no row yields no
     * rows rather than zero.
     */
    override fun queryPosition(eventId: Long, mediaUrl: String): Query<Long> = PositionQuery(eventId, mediaUrl) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Deleting a pair with no row changes nothing but still notifies listeners.
     */
    override fun deletePosition(eventId: Long, mediaUrl: String) {
        driver.execute(
            identifier = 1502345600,
            sql = """
            |DELETE
            |FROM mediaPosition
            |WHERE eventId = ?
            |AND mediaUrl = ?
            """.trimMargin(),
            parameters = 2
        ) {
            bindLong(1, eventId)
            bindString(2, mediaUrl)
        }
        notifyQueries(1502345600) { database.queries.queries }
    }

    /**
     * The pair is rebound on every execute, so a re-run after a notification reads the current
     * row.
     */
    private inner class PositionQuery<out T : Any>(
        public val eventId: Long,
        public val mediaUrl: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(queries, mapper) {

        override fun execute(): SqlCursor = driver.executeQuery(
            identifier = 573205438,
            sql = """
            |SELECT position
            |FROM mediaPosition
            |WHERE eventId = ?
            |AND mediaUrl = ?
            """.trimMargin(),
            parameters = 2
        ) {
            bindLong(1, eventId)
            bindString(2, mediaUrl)
        }

        override fun toString(): String = "MediaPositions.sq:position"
    }
}
