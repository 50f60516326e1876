/*
 * Extension functions on the store's KClass: one returns the version 1 schema, the other builds
 * the implementation from a driver and column adapters.
 */
package com.syrefen.features.db.servicefeaturestatuses

import com.squareup.sqldelight.db.SqlDriver
import app.features.status.FeatureStatus
import app.features.status.FeatureStatusStore
import kotlin.reflect.KClass

public fun KClass<FeatureStatusStore>.schema(): SqlDriver.Schema =
    FeatureStatusDatabaseImpl.FeatureStatusSchema

public operator fun KClass<FeatureStatusStore>.invoke(
    driver: SqlDriver,
    featureStatusAdapter: FeatureStatus.Adapters
): FeatureStatusStore = FeatureStatusDatabaseImpl(driver, featureStatusAdapter)
