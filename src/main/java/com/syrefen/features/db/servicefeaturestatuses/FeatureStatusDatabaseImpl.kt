/*
 * Implements the status store over a SQL driver. One queries object reaches the column adapters
 * through its database reference. The file also defines the version 1 schema, a single
 * featureStatus table.
 */
package com.syrefen.features.db.servicefeaturestatuses

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import app.features.status.FeatureStatus
import app.features.status.FeatureStatusStore

internal class FeatureStatusDatabaseImpl(
    driver: SqlDriver,
    internal val featureStatusAdapter: FeatureStatus.Adapters
) : TransacterImpl(driver), FeatureStatusStore {
    /**
     * Built once, so every save and read shares the same listener lists.
     */
    private val queries = FeatureStatusQueriesImpl(this, driver)

    override val featureStatusDao: FeatureStatusQueriesImpl
        get() = queries

    object FeatureStatusSchema : SqlDriver.Schema {
        override val version: Int
            get() = 1

        override fun create(driver: SqlDriver) {
            // The composite key allows one row per event, profile and feature, and save's INSERT
            // OR REPLACE relies on it.
            driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS featureStatus(
                |  eventId INTEGER NOT NULL,
                |  profileId INTEGER NOT NULL,
                |  feature INTEGER NOT NULL,
                |  status INTEGER NOT NULL,
                |  PRIMARY KEY (eventId, profileId, feature)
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
