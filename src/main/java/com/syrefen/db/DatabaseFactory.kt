@file:JvmName("DatabaseFactory")

package com.syrefen.db

import com.squareup.sqldelight.db.SqlDriver

/**
 * Java callers reach this as DatabaseFactory.createDatabase. contentVersionAdapter reuses the
 * timestampAdapter.
 */
fun createDatabase(driver: SqlDriver) = Database.createDatabase(
    driver = driver,
    advertisementAdapter = DatabaseAdapters.advertisementAdapter,
    attendeeAdapter = DatabaseAdapters.attendeeAdapter,
    contentVersionAdapter = DatabaseAdapters.timestampAdapter,
    favoriteAdapter = DatabaseAdapters.favoriteAdapter,
    sessionAdapter = DatabaseAdapters.sessionAdapter,
    tagAdapter = DatabaseAdapters.tagAdapter
)
