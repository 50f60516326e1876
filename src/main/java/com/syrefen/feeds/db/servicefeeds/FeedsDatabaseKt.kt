/*
 * Extension functions on FeedDatabase's class object let callers write FeedDatabase.schema() and
 * FeedDatabase(driver, ...) while the implementation class stays internal.
 */
package com.syrefen.feeds.db.servicefeeds

import com.squareup.sqldelight.db.SqlDriver
import app.feeds.db.FeedDatabase
import app.feeds.db.FeedDate
import app.feeds.db.FeedTheme
import kotlin.reflect.KClass

public fun KClass<FeedDatabase>.schema(): SqlDriver.Schema = FeedsDatabaseImpl.Schema

public operator fun KClass<FeedDatabase>.invoke(
  driver: SqlDriver,
  feedDateAdapter: FeedDate.DateAdapters,
  feedThemeAdapter: FeedTheme.FeedThemeAdapters
): FeedDatabase = FeedsDatabaseImpl(driver, feedDateAdapter, feedThemeAdapter)
