/*
 * Builds the feature-status store on an Android SQLite driver. Each time the connection opens, it
 * is tuned. Both enum columns are stored as integer ordinals. A stored code outside an enum's
 * range decodes to a fallback value instead of failing.
 */
package com.syrefen.features

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.features.status.FeatureStatus
import app.features.status.FeatureStatusStore

object StatusDatabaseFactory {

    fun createDatabase(
        context: Context,
        name: String
    ): FeatureStatusStore {
        val driver = AndroidSqliteDriver(
            schema = FeatureStatusStore.Schema,
            context = context,
            name = name,
            callback = object : AndroidSqliteDriver.Callback(FeatureStatusStore.Schema) {

                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)

                    db.disableWriteAheadLogging()

                    db.execSQL("PRAGMA synchronous=NORMAL")
                }
            },
            cacheSize = 100
        )

        return FeatureStatusStore(driver, FeatureStatus.Adapters(
            object : ColumnAdapter<FeatureStatusesService.Feature, Long> {

                override fun decode(databaseValue: Long): FeatureStatusesService.Feature {
                    val features = FeatureStatusesService.Feature.values()

                    // Example: stored 1 decodes to ATTENDEES, while stored 7 or -1 decodes to
                    // UNKNOWN.
                    return if (databaseValue.toInt() in 0..features.lastIndex) {
                        features[databaseValue.toInt()]
                    } else {
                        FeatureStatusesService.Feature.UNKNOWN
                    }
                }

                // Encoding uses the ordinal, so reordering or inserting constants changes what
                // rows already stored mean.
                override fun encode(value: FeatureStatusesService.Feature): Long = value.ordinal.toLong()
            },
            object : ColumnAdapter<FeatureStatusesService.Status, Long> {

                override fun decode(databaseValue: Long): FeatureStatusesService.Status {
                    val states = FeatureStatusesService.Status.values()

                    return if (databaseValue.toInt() in 0..states.lastIndex) {
                        states[databaseValue.toInt()]
                    } else {
                        // A code with no matching status reads as NOT_READY. With three constants,
                        // a stored 5 ends up here.
                        FeatureStatusesService.Status.NOT_READY
                    }
                }

                override fun encode(value: FeatureStatusesService.Status): Long = value.ordinal.toLong()
            }
        ))
    }
}
