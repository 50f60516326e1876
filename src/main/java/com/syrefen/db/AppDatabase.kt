package com.syrefen.db

/** The core database under the name the Koin modules ask it by. */
typealias AppDatabase = Database

/** The attendee details queries under the names the attendee repository and use cases ask them by. */
typealias AttendeeQueries = AttendeesDataQueries

typealias QueriesAttendee = AttendeesDataQueries

/** The attendee text values queries under the name the attendee data use case asks them by. */
typealias AttendeeValueQueries = AttendeesValuesQueries

/** The attendee item queries under the name the attendee repository asks them by. */
typealias QueriesSession = SessionDao
