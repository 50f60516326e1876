package com.syrefen.db

import com.squareup.sqldelight.db.SqlDriver
import org.koin.dsl.module

val coreDatabaseModule = module {
    // single gives one Database per Koin container, built on first request from the container's
    // SqlDriver.
    single<Database> {
        createDatabase(get<SqlDriver>())
    }
}
