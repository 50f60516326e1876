/*
 * Declares the typed entry point to the SQLDelight database as one property per query or DAO set.
 * Alias functions and getters hand out those same objects under other names, so no alias creates a
 * new set. The companion supplies the schema and builds an instance from a driver and column
 * adapters. Because it extends Transacter, calls on several of these sets can be grouped in one
 * transaction.
 */
package com.syrefen.db

import com.syrefen.db.coredb.createDatabase
import com.syrefen.db.coredb.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface Database : Transacter {

  val advertisementLocationQueries: ProfileQueries

  val sessionDetailsDao: SessionDetailsDao

  val sessionDao: SessionDao

  val locationQueries: LocationQueries

  val attendeesDataQueries: AttendeesDataQueries

  val attendeesSearchQueries: AttendeesSearchQueries

  val advertisementQueries: AdvertisementQueries

  val profileFieldQueries: ProfileFieldQueries

  val favoriteQueries: FavoriteQueries

  val mapPinDao: MapPinDao

  val advertisementGroupQueries: EventQueries

  val indoorMapPinDao: IndoorMapPinDao

  val sessionGroupQueries: SessionGroupQueries

  val currentLocaleQueries: CurrentLocaleQueries

  val mapDao: MapDao

  val attendeesListQueries: AttendeesListQueries

  val contentVersionQueries: ContentVersionQueries

  val contentLocaleDao: ContentLocaleDao

  val indoorMapToPinDao: IndoorMapToPinDao

  val attendeesValuesQueries: AttendeesValuesQueries

  val sessionTagDao: SessionTagDao

  val tagQueries: TagQueries

  val sessionLocationQueries: SessionLocationQueries

  val profileFieldGroupQueries: ProfileFieldGroupQueries

  val attendeeDao: AttendeeDao

  val indoorMapDao: IndoorMapDao

  val sessionQueries: SessionQueries

  val scheduleItemQueries: ScheduleItemQueries

  val configDao: ConfigDao

  val sessionAttachmentDao: SessionAttachmentDao

  val globalMapPinQueries: GlobalMapPinQueries

  val profileDao: ProfileDao

  val indoorMapQueries: IndoorMapQueries

  /* The query sets above under the names the Koin modules and screens ask them by. */

  fun schedule(): ScheduleItemQueries = scheduleItemQueries

  fun tags(): TagQueries = tagQueries

  /**
   * tags() and selectedTags() return the one tagQueries object, so both callers share it and any
   * listeners registered on it.
   */
  fun selectedTags(): TagQueries = tagQueries

  fun allTags(): SessionTagDao = sessionTagDao

  /**
   * tagsSelected() and tagsSource() both return the single mapPinDao instance.
   */
  fun tagsSelected(): MapPinDao = mapPinDao

  fun tagsSource(): MapPinDao = mapPinDao

  fun locations(): LocationQueries = locationQueries

  /**
   * search(), attendeeDao() and speakersSearchQueries below all return the same attendeeDao
   * object.
   */
  fun search(): AttendeeDao = attendeeDao

  fun attendeeDao(): AttendeeDao = attendeeDao

  fun sessionDao(): SessionDao = sessionDao

  /* The query sets the attendee repository and the attendee data use case are built from. */

  fun attendeeOrm(): SessionDao = sessionDao

  /**
   * Like the Orm functions around it, this only returns an existing property and opens nothing
   * new.
   */
  fun eventSettingsOrm(): AttendeesDataQueries = attendeesDataQueries

  fun attendeeDetailsOrm(): FavoriteQueries = favoriteQueries

  fun orgOrm(): AttendeesValuesQueries = attendeesValuesQueries

  fun documentOrm(): SessionQueries = sessionQueries

  fun favoriteOrm(): SessionLocationQueries = sessionLocationQueries

  fun sectionOrm(): SessionTagDao = sessionTagDao

  /**
   * Getters without a backing field read their source property on every access, so they always
   * match what the implementation returns there.
   */
  val speakersSearchQueries: AttendeeDao get() = attendeeDao

  val mapsDao: MapDao get() = mapDao

  val itemsDao: GlobalMapPinQueries get() = globalMapPinQueries

  val globalMapsDao: IndoorMapQueries get() = indoorMapQueries

  val indoorMapsDao: IndoorMapPinDao get() = indoorMapPinDao

  val indoorMapItemsDao: IndoorMapDao get() = indoorMapDao

  companion object {
    /**
     * Comes from the schema() extension on the Database class in the coredb package; a driver uses
     * it to create or migrate the tables.
     */
    val schema: SqlDriver.Schema
      get() = Database::class.schema()

    /**
     * Lets callers write Database(driver, ...) as if calling a constructor; the driver and all six
     * adapters go unchanged to createDatabase, which returns the implementation.
     */
    operator fun invoke(
      driver: SqlDriver,
      advertisementAdapter: AdvertisementRecord.AdvertisementAdapter,
      attendeeDetailsAdapter: AttendeeDetails.AttendeeDetailsAdapters,
      contentVersionAdapter: ContentVersion.ContentVersionAdapter,
      favoriteAdapter: Favorite.FavoriteAdapters,
      sessionAdapter: SessionRecord.ColumnAdapters,
      tagAdapter: TagRecord.TagAdapter
    ): Database {
      return Database::class.createDatabase(
        driver,
        advertisementAdapter,
        attendeeDetailsAdapter,
        contentVersionAdapter,
        favoriteAdapter,
        sessionAdapter,
        tagAdapter
      )
    }
  }
}
