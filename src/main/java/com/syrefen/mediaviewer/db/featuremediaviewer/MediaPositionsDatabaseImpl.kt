/*
 * Binds one SqlDriver to a database exposing the position queries, and defines schema version 1, a
 * single table with one position per eventId and mediaUrl pair.
 */
package com.syrefen.mediaviewer.db.featuremediaviewer

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import media.position.MediaViewerDatabase

internal class MediaPositionsDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), MediaViewerDatabase {

    override val queries: MediaPositionsQueriesImpl = MediaPositionsQueriesImpl(this, driver)

    public object MediaPositionsSchema : SqlDriver.Schema {
        override val version: Int get() = 1

        override fun create(driver: SqlDriver) {
            // IF NOT EXISTS lets create run on a file that already has the table; the composite
            // key is what lets INSERT OR REPLACE overwrite a pair's position.
            driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS mediaPosition(
            |  eventId INTEGER NOT NULL,
            |  mediaUrl TEXT NOT NULL,
            |  position INTEGER NOT NULL,
            |  PRIMARY KEY (eventId, mediaUrl)
            |)
            """.trimMargin(), 0)
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int
        ) {
        }
    }
}
