package com.syrefen.polls.db.featurepolls

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import app.polls.db.Poll2
import app.polls.db.PollDatabase
import app.polls.db.SessionRating2

/**
 * Lets callers reach the schema and build a database through PollDatabase without naming the
 * internal implementation.
 */
fun KClass<PollDatabase>.schema(): SqlDriver.Schema = PollDatabaseImpl.PollDatabaseSchema

fun KClass<PollDatabase>.newInstance(
    driver: SqlDriver,
    pollAdapter: Poll2.PollAdapter,
    sessionRatingAdapter: SessionRating2.SessionRatingAdapter
): PollDatabase = PollDatabaseImpl(driver, pollAdapter, sessionRatingAdapter)
