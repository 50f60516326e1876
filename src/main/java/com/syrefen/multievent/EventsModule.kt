/*
 * Koin definitions for the multi-event screens: the list launcher as the ContextAction, a
 * Room-backed events repository, the sync runner, and the events list view model. The repository
 * opens the events database under the "events.db.name" property and reads public ids through the
 * app database's config DAO. The view model takes the "app.publicId" property and the theme,
 * advertisement and build type from AppConfig.
 */
package com.syrefen.multievent

import com.syrefen.ContextAction
import com.syrefen.app.AppConfig
import com.syrefen.db.Database as AppDatabase
import com.syrefen.multievent.data.EventsDatabase
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.multievent.data.RoomEventsRepository
import com.syrefen.multievent.ui.list.EventsViewModel
import eventsync.EventSyncRunner
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val eventsModule = module {
    single<ContextAction> {
        EventsListLauncher()
    }
    single<EventsRepository> {
        RoomEventsRepository(
            eventsDao = EventsDatabase.create(androidContext(), getProperty("events.db.name")).eventsDao,
            eventsPublicIds = get<AppDatabase>().configDao
        )
    }
    single<EventSyncRunner> {
        EventSyncRunner(get())
    }

    // The view model can be resolved only from an open Koin scope with this name.
    scope(named("scope.events")) {
        viewModel {
            EventsViewModel(
                appPublicId = getProperty("app.publicId"),
                eventsApi = get(),
                eventsRepo = get(),
                locales = get(),
                strings = get(),
                state = get(),
                feedback = get(),
                theme = get<AppConfig>().theme,
                advertisement = get<AppConfig>().advertisement,
                buildType = get<AppConfig>().buildType
            )
        }
    }
}
