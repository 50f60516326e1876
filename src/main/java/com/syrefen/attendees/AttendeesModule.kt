/*
 * Registers the Koin bindings for the attendees feature. The navigator and repository are
 * singletons, while the three use cases are factories built anew on each injection. Untyped get()
 * calls are resolved by Koin from each constructor parameter's type. ORM accessors are taken from
 * the injected Database.
 */
package com.syrefen.attendees

import org.koin.dsl.module
import app.util.DeviceId
import com.syrefen.AttendeeNavigator
import com.syrefen.attendees.data.AttendeeRepository
import com.syrefen.attendees.data.DefaultAttendeesRepository
import com.syrefen.attendees.domain.DefaultFavoriteAttendeeUseCase
import com.syrefen.attendees.domain.FavoriteAttendeeUseCase
import com.syrefen.attendees.ui.details.common.AttendeeDetailsSource
import com.syrefen.attendees.ui.details.common.DefaultAttendeeDataUseCase
import com.syrefen.attendees.ui.pager.common.DefaultMeetingsTimeAlertUseCase
import com.syrefen.attendees.ui.pager.common.MeetingsTimeAlertUseCase
import com.syrefen.db.Database

val attendeesModule = module {
    // As a singleton, every request for AttendeeNavigator gets the same navigator; it holds no
    // fields, so sharing it carries no state.
    single<AttendeeNavigator> { DefaultAttendeesNavigator() }

    single<AttendeeRepository> {
        // Database is fetched once so both ORMs come from one instance; the leading get() is
        // resolved from the repository's first parameter type.
        val database = get<Database>()
        DefaultAttendeesRepository(
            get(),
            database.attendeeOrm(),
            database.eventSettingsOrm()
        )
    }

    factory<AttendeeDetailsSource> {
        val database = get<Database>()
        // Each injection builds a new use case and reads the DeviceId value at that moment.
        // The arguments go by position: the parameter names of the use case differ from these.
        DefaultAttendeeDataUseCase(
            get<DeviceId>().value,
            get(),
            get(),
            get(),
            database.attendeeDetailsOrm(),
            database.eventSettingsOrm(),
            database.orgOrm(),
            get(),
            database.documentOrm(),
            database.favoriteOrm(),
            database.sectionOrm()
        )
    }

    // Each injection yields a new use case whose three dependencies are resolved by type.
    factory<FavoriteAttendeeUseCase> {
        DefaultFavoriteAttendeeUseCase(get(), get(), get())
    }

    // Also a factory: the five dependencies are matched by parameter type.
    factory<MeetingsTimeAlertUseCase> { DefaultMeetingsTimeAlertUseCase(get(), get(), get(), get(), get()) }
}
