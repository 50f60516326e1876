/*
 * Implements the DAO's write and its two reads with raw SQL, turning enums into integers through
 * the database's column adapters. Each read is a Query registered on its own listener list. save
 * writes a row and then notifies both lists, so observers of either query re-run it after any
 * save.
 */
package com.syrefen.features.db.servicefeaturestatuses

import com.syrefen.features.FeatureStatusesService.Feature
import com.syrefen.features.FeatureStatusesService.Status
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import app.features.status.FeatureStatus
import app.features.status.FeatureStatusDao

internal class FeatureStatusQueriesImpl(
    private val database: FeatureStatusDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), FeatureStatusDao {
    /**
     * Observers of StatusQuery instances, which save notifies.
     */
    internal val statusListeners: MutableList<Query<*>> = copyOnWriteList()

    internal val readyFeaturesListeners: MutableList<Query<*>> = copyOnWriteList()

    override fun save(featureStatus: FeatureStatus) {
        // INSERT OR REPLACE overwrites the row with the same event, profile and feature. Saving
        // READY over NOT_READY therefore leaves one row, holding status 1.
        driver.execute(132824257, """
        |INSERT OR REPLACE
        |INTO featureStatus VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
            bindLong(1, featureStatus.eventId)
            bindLong(2, featureStatus.profileId)
            bindLong(3, database.featureStatusAdapter.featureAdapter.encode(featureStatus.feature))
            bindLong(4, database.featureStatusAdapter.statusAdapter.encode(featureStatus.status))
        }
        // Both lists are notified on every save, even when the changed row does not match a
        // query's parameters.
        notifyQueries(132824257) {
            database.featureStatusDao.statusListeners + database.featureStatusDao.readyFeaturesListeners
        }
    }

    override fun getStatuses(
        eventId: Long,
        profileId: Long,
        feature: Feature
    ): Query<Status> = StatusQuery(eventId, profileId, feature) { cursor ->
        database.featureStatusAdapter.statusAdapter.decode(cursor.getLong(0)!!)
    }

    override fun getFeatures(eventId: Long, profileId: Long): Query<Feature> =
            ReadyFeaturesQuery(eventId, profileId) { cursor ->
        database.featureStatusAdapter.featureAdapter.decode(cursor.getLong(0)!!)
    }

    private inner class StatusQuery<out T : Any>(
        val eventId: Long,
        val profileId: Long,
        val feature: Feature,
        mapper: (SqlCursor) -> T
    ) : Query<T>(statusListeners, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(424135162, """
        |SELECT
        |  status
        |FROM featureStatus
        |WHERE eventId = ?
        |AND profileId = ?
        |AND feature = ?
        """.trimMargin(), 3) {
            bindLong(1, eventId)
            bindLong(2, profileId)
            // The feature is bound as its encoded ordinal, matching what save stored.
            bindLong(3, database.featureStatusAdapter.featureAdapter.encode(feature))
        }

        override fun toString(): String = "FeatureStatus.sq:status"
    }

    private inner class ReadyFeaturesQuery<out T : Any>(
        val eventId: Long,
        val profileId: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(readyFeaturesListeners, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(1776876536, """
        |SELECT
        |  feature
        |FROM featureStatus
        |WHERE eventId = ?
        |AND profileId = ?
        |AND status = 1
        """.trimMargin(), 2) {
            bindLong(1, eventId)
            bindLong(2, profileId)
        }

        override fun toString(): String = "FeatureStatus.sq:readyFeatures"
    }
}
