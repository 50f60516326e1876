package com.syrefen.service

import org.koin.android.ext.koin.androidContext
import app.koin3.Module
import org.koin.dsl.module

private val koinModule: Module = module {
    // createdAtStart builds SentryService when Koin starts, so Sentry initialises eagerly.
    single(createdAtStart = true) {
        SentryService(
            context = androidContext(),
            preferences = get(),
            profiles = get()
        )
    }
}

fun getKoinModule(): Module = koinModule
