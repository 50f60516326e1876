package com.syrefen.db

/** The core database under the name the Koin modules ask it by. */
typealias AppDatabase = Database
