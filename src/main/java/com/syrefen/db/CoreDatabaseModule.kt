package com.syrefen.db

import app.database.SqlDriver
import org.koin.dsl.module

val koinModuleCoreDatabase = module {
    // single gives one AppDatabase per Koin container, built on first request from the container's
    // SqlDriver.
    single<AppDatabase> {
        get<SqlDriver>().createDatabase()
    }
}
