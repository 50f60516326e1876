package com.syrefen.polls.db.featurepolls

import app.database.SqlDriver
import kotlin.reflect.KClass
import app.polls.db.Poll2
import polldb.PollDatabase
import app.polls.db.SessionRating2

/**
 * Lets callers reach the schema and build a database through PollDatabase without naming the
 * internal implementation.
 */
fun KClass<PollDatabase>.schema(): SqlDriver.Schema = PollDatabaseImpl.PollDatabaseSchema

fun KClass<PollDatabase>.createDatabase(
    driver: SqlDriver,
    pollAdapter: Poll2.PollAdapter,
    sessionRatingAdapter: SessionRating2.SessionRatingAdapter
): PollDatabase = PollDatabaseImpl(driver, pollAdapter, sessionRatingAdapter)
