/*
 * Koin module that registers the favorites repository, sync service and alarms service as
 * singletons. All three take the DeviceId value; the repository and sync service get it as userId,
 * and both get the database's favoriteQueries.
 */
@file:JvmName("FavoritesModuleKt")

package com.syrefen.favorites

import com.syrefen.db.Database
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import app.util.DeviceId

val favoritesModule = module {
    single<FavoritesRepository> {
        DefaultFavoritesRepository(
            userId = get<DeviceId>().value,
            queries = get<Database>().favoriteQueries
        )
    }

    single<FavoritesSyncService> {
        DefaultFavoritesSyncService(
            userId = get<DeviceId>().value,
            database = get<Database>().favoriteQueries,
            eventRepository = get(),
            attendeesApi = get(),
            favoritesApi = get(),
            appConfig = get(),
            preferences = get(),
            eventTokenStore = get(),
            syncStateStore = get(),
            authService = get(),
            attendeesRepository = get()
        )
    }

    // The DeviceId value is passed in as this service's eventId parameter.
    single<FavoritesAlarmsService> {
        DefaultFavoritesAlarmsService(
            context = androidContext(),
            eventId = get<DeviceId>().value,
            clock = get(),
            favoritesRepository = get(),
            preferences = get()
        )
    }
}
