/*
 * Implements DownloadDatabase on SQLDelight: the transacter wraps the given driver, a single
 * DownloadQueriesImpl sharing this database and driver serves as dao, and Schema builds the one
 * download table.
 */
package com.syrefen.downloader.db.servicefiledownloader

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import app.download.DownloadDatabase

internal class DownloadDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), DownloadDatabase {

    /**
     * Passing this lets the queries object reach dao.queries when notifying listeners after
     * writes.
     */
    override val dao: DownloadQueriesImpl = DownloadQueriesImpl(this, driver)

    object Schema : SqlDriver.Schema {
        override val version: Int get() = 1

        override fun create(driver: SqlDriver) {
            // IF NOT EXISTS makes create harmless on an existing table, and uri as primary key
            // allows at most one downloadId per uri.
            driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS download(
                |  uri TEXT PRIMARY KEY NOT NULL,
                |  downloadId INTEGER NOT NULL
                |)
                """.trimMargin(), 0)
        }

        // Only one schema version exists, so there is nothing to migrate.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int
        ) {}
    }
}
