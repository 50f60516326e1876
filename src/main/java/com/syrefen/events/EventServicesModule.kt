/*
 * Binds each event interface to a concrete repository or use case in a Koin module. Each get() is
 * resolved by the requested type, so every dependency must be declared here or in another loaded
 * module.
 */
package com.syrefen.events

import com.syrefen.app.AppConfig
import com.syrefen.db.Database as AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val koinModule = module {
    single<EventPreferences> {
        SharedPreferencesEventStore(androidContext())
    }

    single<EventSettingsStore> {
        // Both the settings and strings repositories are given the app's internal files directory.
        EventSettingsRepository(androidContext().filesDir)
    }

    single<EventStringsStore> {
        EventStringsRepository(androidContext().filesDir)
    }

    single<EventContent> {
        EventContentRepository(get(), get())
    }

    single<EventLocalesStore> {
        DefaultEventLocaleRepository(
            get<AppDatabase>().currentLocaleQueries,
            get<AppDatabase>().contentLocaleDao,
            get<AppConfig>().defaultLanguage
        )
    }

    single<EventNameSource> {
        DefaultEventTokensRepository(get(), get())
    }

    single<Initializer> {
        DefaultBrandedEventManager(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Unlike the singles above, factory creates a new instance on every request.
    factory<ReactConfigProvider> {
        DefaultGetReactConfigUseCase(
            get(),
            get(),
            get()
        )
    }

    factory {
        EventBackgroundPresenter(get(), get(), get())
    }
}
