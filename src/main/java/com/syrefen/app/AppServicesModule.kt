/*
 * Declares the Koin bindings for app-wide services: preferences, event ids, locale, app state,
 * localized strings, zip content and two helpers built per injection. Because createdAtStart is
 * false, each single is built on first request, and its dependencies and properties resolve then.
 */
package com.syrefen.app

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appServicesModule = module(createdAtStart = false) {
    single<AppPreferences> { SharedPreferencesStore(androidContext(), "syrefen-state") }
    single<EventIdStore> { PreferencesEventStore(get()) }
    single<LocaleSettings> {
        LocaleManager(
            androidApplication(),
            get<AppConfig>().supportedLanguages,
            get<AppConfig>().defaultLanguage,
            get<AppConfig>().manualLanguageSelection,
            get<AppPreferences>(),
        )
    }
    // One shared instance means every consumer sees the same state, but building it does not
    // register the lifecycle observer; that waits for start().
    single<AppStateController> { AndroidAppStateService() }
    single<AppStringsProvider> {
        AssetAppStringsRepository(
            assets = get(),
            locales = get(),
            filenameFormat = getProperty<String>("app.strings.filename-format"),
        )
    }
    single<ZipRepository> {
        DefaultZipContentLoader(
            context = androidContext(),
            api = get(),
            archivesPath = getProperty<String>("assets.archives.path"),
        )
    }
    factory { SetExactPermissionUseCase(get()) }
    // The view models of streams, polls, feeds, catalogs, courses and sign-in read their texts and sizes through it.
    factory { ResourceHelper(androidContext()) }
}
