/*
 * Implements the SQLDelight poll database. One driver-backed transacter owns both query objects
 * and the two adapters. The nested schema creates three tables. pollSession links sessions to a
 * poll through a composite foreign key on (eventId, id).
 */
package com.syrefen.polls.db.featurepolls

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import app.polls.db.PollRecord
import app.polls.db.PollDatabase
import app.polls.db.SessionRatingRecord

internal class PollDatabaseImpl(
    driver: SqlDriver,
    val pollAdapter: PollRecord.PollAdapter,
    val sessionRatingAdapter: SessionRatingRecord.SessionRatingAdapter
) : TransacterImpl(driver), PollDatabase {

    /**
     * Both query objects get this database and the same driver.
     */
    override val pollQueries: PollQueriesImpl = PollQueriesImpl(this, driver)
    override val sessionRatingQueries: RatingQueriesImpl = RatingQueriesImpl(this, driver)

    object PollDatabaseSchema : SqlDriver.Schema {
        override val version: Int = 1

        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {}

        // Every statement uses IF NOT EXISTS, so calling create on a database that already holds
        // these tables leaves them as they are. The trailing 0 is the number of bound parameters,
        // and the null identifier means the statement is not cached.
        override fun create(driver: SqlDriver) {
            // The key is (eventId, sessionId), not pollId, so an event holds at most one rating
            // row per session. Inserting a second one conflicts.
            driver.execute(
                null,
                """
            |CREATE TABLE IF NOT EXISTS sessionRating(
            |  pollId INTEGER NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  sessionId INTEGER NOT NULL,
            |  status INTEGER NOT NULL,
            |  updatedDate INTEGER NOT NULL,
            |  PRIMARY KEY (eventId, sessionId)
            |)
        """.trimMargin(), 0
            )
            driver.execute(
                null,
                """
            |CREATE TABLE IF NOT EXISTS poll(
            |  id INTEGER NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  name TEXT NOT NULL,
            |  status INTEGER NOT NULL,
            |  updatedDate INTEGER NOT NULL,
            |  PRIMARY KEY (eventId, id)
            |)
        """.trimMargin(), 0
            )
            // This table is created after poll because its foreign key references it. Deleting a
            // poll removes its session links, while changes to a poll's key are not carried over.
            driver.execute(
                null,
                """
            |CREATE TABLE IF NOT EXISTS pollSession(
            |  eventId INTEGER NOT NULL,
            |  pollId INTEGER NOT NULL,
            |  sessionId INTEGER NOT NULL,
            |  PRIMARY KEY (eventId, pollId, sessionId),
            |  FOREIGN KEY(eventId, pollId) REFERENCES poll(eventId, id) ON UPDATE NO ACTION ON DELETE CASCADE
            |)
        """.trimMargin(), 0
            )
        }
    }
}
