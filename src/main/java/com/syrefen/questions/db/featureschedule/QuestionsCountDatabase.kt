/*
 * Defines the SQLDelight database that keeps one question count per event and session, and the
 * schema that creates its single table. The queries object is built over this same instance and
 * driver, so inserts run on it and notify the queries it holds.
 */
package com.syrefen.questions.db.featureschedule

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.syrefen.questions.db.QuestionsDatabase

internal class QuestionsCountDatabase(
    driver: SqlDriver,
) : TransacterImpl(driver), QuestionsDatabase {
    /**
     * Passing this database lets the queries reach back to database.queries.queries when notifying
     * listeners after a write.
     */
    override val queries: QuestionsCountQueriesImpl = QuestionsCountQueriesImpl(this, driver)

    object QuestionsCountSchema : SqlDriver.Schema {
        override val version: Int
            get() = 1

        // The composite primary key allows at most one row per eventId and sessionId pair, and IF
        // NOT EXISTS lets create run again without failing.
        override fun create(driver: SqlDriver): Unit = driver.execute(null, """CREATE TABLE IF NOT EXISTS questionsCount(
        |  eventId INTEGER NOT NULL,
        |  sessionId INTEGER NOT NULL,
        |  count INTEGER NOT NULL,
        |  PRIMARY KEY (eventId, sessionId)
        |)""".trimMargin(), 0)

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int,
        ) {
        }
    }
}
