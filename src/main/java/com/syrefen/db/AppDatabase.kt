package com.syrefen.db

/** The core database under the name the Koin modules ask it by. */
typealias AppDatabase = Database

/** The attendee item queries under the name the attendee repository asks them by. */
typealias QueriesSession = SessionDao
