package com.syrefen.notifications

import com.syrefen.app.AppPreferences
import com.syrefen.notifications.data.DefaultNotificationsRepository
import com.syrefen.notifications.data.NotificationsDatabase
import com.syrefen.notifications.data.NotificationsRepository
import org.koin.android.ext.koin.androidContext
import app.koin3.Module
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

    single<NotificationPresenter> {
        DefaultNotificationPresenter(
            repository = get(),
            notificationBuilder = get(),
            eventLocalesStore = get(),
            eventSettingsStore = get(),
            credentialsStore = get(),
            appStateController = get(),
            traversalHolder = get(),
            eventsRepository = get()
        )
    }

    // Singles are built on first request, so declaration order doesn't need to follow dependency
    // order.
    single {
        NotificationSubscriptionService(
            context = androidContext(),
            azureConfig = get(),
            okHttpClient = get(),
            localeSettings = get(),
            eventIdStore = get(),
            tokenStore = get(),
            notificationTagStore = get(),
            authService = get()
        )
    }

    // The database name is read from a Koin property; without a default, resolution fails if that
    // property was never set, so it must be loaded before the database is first requested.
    single {
        NotificationsDatabase.create(
            appContext = androidContext(),
            name = getProperty("notifications.db.name")
        )
    }

    // The DAO comes from the single shared database, so all repository access goes through one
    // instance.
    single<NotificationsRepository> {
        DefaultNotificationsRepository(
            dao = get<NotificationsDatabase>().notificationDao()
        )
    }
}
