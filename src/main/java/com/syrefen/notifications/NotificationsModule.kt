/*
 * Registers the notification feature's Koin singletons: preference-backed token and tag stores, a
 * dispatcher, a subscription service, a database and a repository over its DAO. Each definition is
 * built once, on first resolution, and then shared. Constructor arguments are resolved by type
 * through get(), so every requested type must be registered in a loaded module.
 */
package com.syrefen.notifications

import com.syrefen.app.AppPreferences
import com.syrefen.notifications.data.DefaultNotificationsRepository
import com.syrefen.notifications.data.NotificationsDatabase
import com.syrefen.notifications.data.NotificationsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI module for notifications.
 */
public val notificationsModule: Module = module {
    single<TokenStore> {
        PreferencesTokenStore(
            preferences = get<AppPreferences>()
        )
    }

    single<NotificationTagStore> {
        DefaultNotificationTagsRepository(
            preferences = get<AppPreferences>()
        )
    }

    // Eight arguments are resolved by inferred parameter type; a missing definition surfaces when
    // the dispatcher is first requested.
    single<NotificationDispatcher> {
        DefaultNotificationPresenter(
            notifications = get(),
            presenter = get(),
            locales = get(),
            settings = get(),
            tokens = get(),
            state = get(),
            traversal = get(),
            events = get()
        )
    }

    single {
        NotificationSubscriptionService(
            context = androidContext(),
            settings = get(),
            client = get(),
            locales = get(),
            preferences = get(),
            tokens = get(),
            tags = get(),
            authService = get()
        )
    }

    // The database name comes from the Koin property notifications.db.name, which must be supplied
    // before this single is first created.
    single {
        NotificationsDatabase.create(
            context = androidContext(),
            name = getProperty("notifications.db.name")
        )
    }

    // The repository receives only the DAO, taken from the shared database singleton, so one
    // database instance backs it.
    single<NotificationsRepository> {
        DefaultNotificationsRepository(
            dao = get<NotificationsDatabase>().notificationDao()
        )
    }
}
