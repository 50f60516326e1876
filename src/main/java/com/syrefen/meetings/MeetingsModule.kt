/*
 * Registers the meetings feature's dependencies with Koin. One database instance is built from the
 * Android context and the "meetings.db.name" property, and its DAOs are exposed as singletons. A
 * repository combining two DAOs, the alarm service and the navigator are bound to their interfaces
 * as singletons, while the two use cases are factories that give a new instance on every
 * injection.
 */
package com.syrefen.meetings

import com.syrefen.MeetingNavigator
import com.syrefen.meetings.data.MeetingDao
import com.syrefen.meetings.data.MeetingsDatabase
import com.syrefen.meetings.data.RoomMeetingsRepository
import com.syrefen.meetings.domain.DefaultGetMeetingStatusesUseCase
import com.syrefen.meetings.domain.HasFutureMeetingsUseCase
import com.syrefen.meetings.domain.MeetingStatusProvider
import com.syrefen.meetings.service.DefaultMeetingsAlarmService
import com.syrefen.meetings.service.MeetingsAlarmService
import com.syrefen.meetings.ui.MeetingScopeLoader
import com.syrefen.meetings.ui.intervals.ConfirmActionDialog
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val koinModule: Module = module {
    single<MeetingNavigator> { MeetingsNavigatorImpl() }

    // The property must be set on Koin before the database is first requested.
    single {
        MeetingsDatabase.create(
            context = androidContext(),
            name = getProperty("meetings.db.name")
        )
    }
    // The four DAO definitions all come from the same database single and are matched by their
    // return types.
    single { get<MeetingsDatabase>().meetingsDao() }
    single { get<MeetingsDatabase>().timeSettingsDao() }
    single { get<MeetingsDatabase>().attendeesDao() }
    single { get<MeetingsDatabase>().themeHintsDao() }
    single<MeetingDao> {
        RoomMeetingsRepository(
            meetingsDao = get(),
            meetingsTimeSettingsDao = get()
        )
    }
    // Each get() resolves by its constructor parameter's type, so each such type needs exactly one
    // definition.
    single<MeetingsAlarmService> {
        DefaultMeetingsAlarmService(
            context = androidContext(),
            profiles = get(),
            sessions = get(),
            meetings = get(),
            timeService = get(),
            settings = get(),
            locales = get(),
            preferences = get(),
            appPreferencesRepository = get()
        )
    }
    single<MeetingScopeLoader> { ConfirmActionDialog() }

    factory {
        HasFutureMeetingsUseCase(
            profiles = get(),
            status = get(),
            meetings = get()
        )
    }

    // Callers must ask for MeetingStatusProvider, not the concrete class.
    factory<MeetingStatusProvider> {
        DefaultGetMeetingStatusesUseCase(
            profiles = get(),
            meetings = get()
        )
    }
}
