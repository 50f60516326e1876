/*
 * Extensions on PollDatabase's class give callers its schema and a new instance without naming the
 * internal implementation class.
 */
package com.syrefen.polls.db.featurepolls

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import app.polls.db.PollRecord
import app.polls.db.PollDatabase
import app.polls.db.SessionRatingRecord

fun KClass<PollDatabase>.schema(): SqlDriver.Schema = PollDatabaseImpl.PollDatabaseSchema

/**
 * The driver and both adapters go straight to the implementation.
 */
fun KClass<PollDatabase>.newInstance(
    driver: SqlDriver,
    pollAdapter: PollRecord.PollAdapter,
    sessionRatingAdapter: SessionRatingRecord.SessionRatingAdapter
): PollDatabase = PollDatabaseImpl(driver, pollAdapter, sessionRatingAdapter)
