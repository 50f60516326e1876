/*
 * Extension functions on the Database class reference that expose the schema and build a
 * CoreDatabase from a driver plus one adapter set per table-backed type.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AdvertisementRecord
import com.syrefen.db.Database
import com.syrefen.db.AttendeeDetails
import com.syrefen.db.ContentVersion
import com.syrefen.db.Favorite
import com.syrefen.db.SessionRecord
import com.syrefen.db.TagRecord
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Returns CoreDatabase's schema, which creates or migrates the tables through a driver.
 */
public fun KClass<Database>.schema(): SqlDriver.Schema = CoreDatabase.Schema

/**
 * Adapters are passed by position, so their order must match CoreDatabase's constructor.
 */
public fun KClass<Database>.createDatabase(
  driver: SqlDriver,
  advertisementAdapter: AdvertisementRecord.AdvertisementAdapter,
  attendeeDetailsAdapter: AttendeeDetails.AttendeeDetailsAdapters,
  contentVersionAdapter: ContentVersion.ContentVersionAdapter,
  favoriteAdapter: Favorite.FavoriteAdapters,
  sessionAdapter: SessionRecord.ColumnAdapters,
  tagAdapter: TagRecord.TagAdapter
): Database = CoreDatabase(driver,
    advertisementAdapter, attendeeDetailsAdapter, contentVersionAdapter, favoriteAdapter,
    sessionAdapter, tagAdapter)
