/*
 * Builds the Database from a driver, supplying every table's column adapters from
 * DatabaseAdapters; the JvmName annotation lets Java call it as DatabaseFactory.createDatabase.
 */
@file:JvmName("DatabaseFactory")

package com.syrefen.db

import com.squareup.sqldelight.db.SqlDriver

fun createDatabase(driver: SqlDriver) = Database(
    driver = driver,
    advertisementAdapter = DatabaseAdapters.advertisementAdapter,
    attendeeDetailsAdapter = DatabaseAdapters.attendeeAdapter,
    contentVersionAdapter = DatabaseAdapters.timestampAdapter,
    favoriteAdapter = DatabaseAdapters.favoriteAdapter,
    sessionAdapter = DatabaseAdapters.sessionAdapter,
    tagAdapter = DatabaseAdapters.tagAdapter
)
