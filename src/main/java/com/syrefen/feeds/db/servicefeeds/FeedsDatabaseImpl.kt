/*
 * Wires an SQLDelight driver and two column adapter sets into one database object and defines its
 * schema. The database owns one FeedDateQueriesImpl and one FeedThemeQueriesImpl and hands each of
 * them itself, so queries can reach the adapters and each other's listener lists. The schema, at
 * version 2, creates both tables on a fresh database and adds feedTheme when upgrading an older
 * one.
 */
package com.syrefen.feeds.db.servicefeeds

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import app.feeds.db.FeedDatabase
import app.feeds.db.FeedDate
import app.feeds.db.FeedTheme

internal class FeedsDatabaseImpl(
  driver: SqlDriver,
  public val feedDateAdapter: FeedDate.DateAdapters,
  public val feedThemeAdapter: FeedTheme.FeedThemeAdapters
) : TransacterImpl(driver), FeedDatabase {
  /**
   * Both query objects receive this database while it is still being constructed;
   * FeedThemeQueriesImpl touches database fields only inside its methods, after construction has
   * finished.
   */
  override val feedDateQueries: FeedDateQueriesImpl = FeedDateQueriesImpl(this, driver)

  override val feedThemeQueries: FeedThemeQueriesImpl = FeedThemeQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 2

    // Runs on an empty database; IF NOT EXISTS lets it run again without error.
    override fun create(driver: SqlDriver) {
      // feedDate holds at most one row per event, feed and theme, the key FeedThemeItemQuery joins
      // on.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS feedDate(
          |  eventId INTEGER NOT NULL,
          |  feedId INTEGER NOT NULL,
          |  themeId INTEGER NOT NULL,
          |  date INTEGER NOT NULL,
          |  badge INTEGER NOT NULL,
          |  PRIMARY KEY (eventId, feedId, themeId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS feedTheme(
          |  eventId INTEGER NOT NULL,
          |  feedId INTEGER NOT NULL,
          |  themeId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  name TEXT NOT NULL,
          |  hasFilter INTEGER NOT NULL,
          |  commonTabTitle TEXT NOT NULL,
          |  organizersTabTitle TEXT NOT NULL,
          |  style TEXT NOT NULL,
          |  postingMode TEXT NOT NULL,
          |  postingEnabled INTEGER NOT NULL,
          |  lastMessage TEXT,
          |  PRIMARY KEY (eventId, feedId, themeId, locale)
          |)
          """.trimMargin(), 0)
    }

    // An upgrade from 1 to 2 creates the feedTheme table, while 2 to 2 runs nothing. The CREATE
    // statement repeats the one in create, so the two must change together to keep fresh and
    // upgraded databases identical.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // Version 2 adds the feedTheme table.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """CREATE TABLE IF NOT EXISTS feedTheme(
            |  eventId INTEGER NOT NULL,
            |  feedId INTEGER NOT NULL,
            |  themeId INTEGER NOT NULL,
            |  locale TEXT NOT NULL,
            |  name TEXT NOT NULL,
            |  hasFilter INTEGER NOT NULL,
            |  commonTabTitle TEXT NOT NULL,
            |  organizersTabTitle TEXT NOT NULL,
            |  style TEXT NOT NULL,
            |  postingMode TEXT NOT NULL,
            |  postingEnabled INTEGER NOT NULL,
            |  lastMessage TEXT,
            |  PRIMARY KEY (eventId, feedId, themeId, locale)
            |)""".trimMargin(), 0)
      }
    }
  }
}
