/*
 * Keeps text values for each attendee, keyed by field and locale, and returns them either all at
 * once or filtered to a set of field ids. insertAttendee and deleteAttendees both notify
 * textValuesByFieldIdsQueries and textValuesQueries, so an open result from queryAttendee or
 * queryAttendees is told when the rows change. The two query classes differ only in their SQL. The
 * filtered one builds its IN list from the number of field ids each time it executes, so its
 * statement text changes with its input.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AttendeeTextValues
import com.syrefen.db.AttendeesValuesQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.internal.copyOnWriteList

internal class AttendeesValuesQueriesImpl(
        private val database: CoreDatabase,
        private val driver: SqlDriver
) : TransacterImpl(driver), AttendeesValuesQueries {
    /**
     * There is one listener list for each query shape. Each query class passes its own list to the
     * Query base, and every write notifies both lists.
     */
    internal val textValuesQueries: MutableList<Query<*>> = copyOnWriteList()

    internal val textValuesByFieldIdsQueries: MutableList<Query<*>> = copyOnWriteList()

    override fun insertAttendee(attendeeTextValues: AttendeeTextValues) {
        // The five values go in table column order. A row that conflicts on a unique constraint
        // replaces the existing one.
        driver.execute(1336808713, """INSERT OR REPLACE INTO attendeeTextValues VALUES (?, ?, ?, ?, ?)""", 5) {
            bindLong(1, attendeeTextValues.attendeeId)
            bindString(2, attendeeTextValues.fieldId)
            bindString(3, attendeeTextValues.locale)
            bindString(4, attendeeTextValues.type)
            bindString(5, attendeeTextValues.value_)
        }
        notifyQueries(1336808713, { database.attendeesValuesQueries.textValuesByFieldIdsQueries + database.attendeesValuesQueries.textValuesQueries })
    }

    override fun deleteAttendees(attendeeIds: Collection<Long>, locale: String) {
        // createArguments yields one placeholder per id inside parentheses. The statement
        // therefore has attendeeIds.size + 1 parameters, with locale last.
        val attendeeIdsIndexes = createArguments(
                count = attendeeIds.size
        )
        // A null identifier means the driver does not cache this statement, which suits SQL whose
        // text changes with the number of ids.
        driver.execute(null, """
        |DELETE FROM attendeeTextValues
        |WHERE attendeeId IN $attendeeIdsIndexes
        |AND locale = ?
        """.trimMargin(), attendeeIds.size + 1) {
            // Ids take positions 1 to n in iteration order. With ids 7 and 9 and locale de, 7
            // binds at 1, 9 at 2 and de at 3.
            attendeeIds.forEachIndexed { index, attendeeId -> bindLong(index + 1, attendeeId) }
            bindString(attendeeIds.size + 1, locale)
        }
        notifyQueries(1957421990, { database.attendeesValuesQueries.textValuesByFieldIdsQueries + database.attendeesValuesQueries.textValuesQueries })
    }

    /**
     * fieldId and type are read with !!, so a null in either throws here; value may be null.
     */
    override fun <T : Any> queryAttendee(
        attendeeId: Long,
        locale: String,
        mapper: (
            fieldId: String,
            type: String,
            value_: String?
        ) -> T
    ): Query<T> = TextValuesQuery(attendeeId, locale) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)
        )
    }

    /**
     * The mapping matches queryAttendee: fieldId and type are read with !!, while value may be
     * null. Only rows whose fieldId is in fieldIds are returned.
     */
    override fun <T : Any> queryAttendees(
        attendeeId: Long,
        locale: String,
        fieldIds: Collection<String>,
        mapper: (
            fieldId: String,
            type: String,
            value_: String?
        ) -> T
    ): Query<T> = TextValuesByFieldIdsQuery(
            attendeeId = attendeeId,
            locale = locale,
            fieldIds = fieldIds
    ) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)
        )
    }

    private inner class TextValuesQuery<out T : Any> (
        private val attendeeId: Long,
        private val locale: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(textValuesQueries, mapper) {
        /**
         * The columns are selected as fieldId, type and value, in the order the mapper reads them
         * at indexes 0 to 2.
         */
        override fun execute() = driver.executeQuery(706552575, """SELECT
    |  fieldId,
    |  type,
    |  value
    |FROM attendeeTextValues
    |WHERE attendeeId = ?
    |AND locale = ?""".trimMargin(), 2) {
            bindLong(1, attendeeId)
            bindString(2, locale)
        }

        override fun toString() = "AttendeesValues.sq:textValues"
    }

    private inner class TextValuesByFieldIdsQuery<out T : Any> (
        private val attendeeId: Long,
        private val locale: String,
        private val fieldIds: Collection<String>,
        mapper: (SqlCursor) -> T
    ) : Query<T>(textValuesByFieldIdsQueries, mapper) {
        override fun execute(): SqlCursor {
            // The placeholders are rebuilt on each execute, so the statement has fieldIds.size + 2
            // parameters. With two field ids that makes four: attendeeId, locale, and then the ids
            // at 3 and 4.
            val fieldIdsIndexes = createArguments(
                    count = fieldIds.size
            )
            return driver.executeQuery(null, """
            |SELECT
            |  fieldId,
            |  type,
            |  value
            |FROM attendeeTextValues
            |WHERE attendeeId = ?
            |AND locale = ?
            |AND fieldId IN $fieldIdsIndexes
            """.trimMargin(), fieldIds.size + 2) {
                bindLong(1, attendeeId)
                bindString(2, locale)
                // Field ids follow the two fixed parameters.
                fieldIds.forEachIndexed { index, fieldId -> bindString(index + 3, fieldId) }
            }
        }

        override fun toString() = "AttendeesValues.sq:textValuesByFieldIds"
    }
}
