@file:JvmName("DatabaseFactory")

package com.syrefen.db

import app.database.c_2

/**
 * Java callers reach this as DatabaseFactory.createDatabase. contentVersionAdapter reuses the
 * timestampAdapter.
 */
fun createDatabase(driver: c_2) = Database.createDatabase(
    driver = driver,
    advertisementAdapter = DatabaseAdapters.advertisementAdapter,
    attendeeAdapter = DatabaseAdapters.attendeeAdapter,
    contentVersionAdapter = DatabaseAdapters.timestampAdapter,
    favoriteAdapter = DatabaseAdapters.favoriteAdapter,
    sessionAdapter = DatabaseAdapters.sessionAdapter,
    tagAdapter = DatabaseAdapters.tagAdapter
)
