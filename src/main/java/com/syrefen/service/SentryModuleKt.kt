/*
 * Koin module that eagerly builds the Sentry service from the Android context and injected stores,
 * plus one shared navigation traversal observer.
 */
package com.syrefen.service

import navigation.NavigationTraversalObserver
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val koinModule: Module = module {
    single(createdAtStart = true) {
        SentryService(
            context = androidContext(),
            preferences = get(),
            profiles = get()
        )
    }

    // MainActivity adds it to the dispatcher's traversal listeners.
    single { NavigationTraversalObserver() }
}
