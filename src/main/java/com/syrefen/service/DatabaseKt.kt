/*
 * Registers a Koin module that supplies one shared SqlDriver for an Android SQLite database built
 * from Database.schema and named by the "core.db.name" Koin property, with a callback that adjusts
 * each connection as it opens.
 */
package com.syrefen.service

import androidx.sqlite.db.SupportSQLiteDatabase
import com.syrefen.db.Database
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val coreDatabaseModule = module {
    // Declared as single, so every injection of SqlDriver gets the same driver and the same open
    // database.
    single<SqlDriver> {
        AndroidSqliteDriver(
            schema = Database.schema,
            context = androidContext(),
            name = getProperty("core.db.name"),
            callback = object : AndroidSqliteDriver.Callback(Database.schema) {
                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                    // Connection settings applied each time the database is opened.
                    db.disableWriteAheadLogging()
                    db.execSQL("PRAGMA synchronous=NORMAL")
                }
            },
            cacheSize = 100,
        )
    }
}
