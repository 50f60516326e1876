/*
 * Builds the core database on one SqlDriver. The constructor takes the driver and six
 * column-adapter holders, then creates one query object per property, each handed this database
 * and the same driver. Schema reports version 1, and its create method runs, one statement at a
 * time, every CREATE TABLE, virtual table and trigger a fresh database needs. Most tables keyed by
 * a server id use a composite primary key with eventId and a locale column, so each translated
 * copy of an entity is its own row. A full-text index over the speaker table is kept in step by
 * four triggers.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.syrefen.db.AdvertisementRecord
import com.syrefen.db.AttendeeDetails
import com.syrefen.db.ContentVersion
import com.syrefen.db.Database
import com.syrefen.db.Favorite
import com.syrefen.db.SessionRecord
import com.syrefen.db.TagRecord

/**
 * The core database: one query set per table, the column adapters of the tables with custom column
 * types, and the schema that creates every table the query sets read and write.
 */
internal class CoreDatabase(
  driver: SqlDriver,
  internal val advertisementAdapter: AdvertisementRecord.AdvertisementAdapter,
  internal val attendeeDetailsAdapter: AttendeeDetails.AttendeeDetailsAdapters,
  internal val contentVersionAdapter: ContentVersion.ContentVersionAdapter,
  internal val favoriteAdapter: Favorite.FavoriteAdapters,
  internal val sessionAdapter: SessionRecord.ColumnAdapters,
  internal val tagAdapter: TagRecord.TagAdapter
) : TransacterImpl(driver), Database {
  /**
   * Every query object is built when the database is constructed, not on first use. Property names
   * and the Impl types they hold often differ (sessionDao holds AttendeesQueriesImpl, attendeeDao
   * holds SpeakersQueriesImpl), so go by the Impl type when tracing which table a property
   * reaches.
   */
  override val advertisementLocationQueries = AdvertisementLocationQueriesImpl(this, driver)

  override val sessionDetailsDao = SessionDetailsQueriesImpl(this, driver)

  override val sessionDao = AttendeesQueriesImpl(this, driver)

  override val locationQueries = LocationQueriesImpl(this, driver)

  override val attendeesDataQueries = AttendeesDataQueriesImpl(this, driver)

  override val attendeesSearchQueries = AttendeesSearchQueriesImpl(this, driver)

  override val advertisementQueries = AdvertisementQueriesImpl(this, driver)

  override val profileFieldQueries = SessionSpeakerQueriesImpl(this, driver)

  override val favoriteQueries = FavoriteQueriesImpl(this, driver)

  override val mapPinDao = TagSelectedQueriesImpl(this, driver)

  override val advertisementGroupQueries = AdvertisementGroupQueriesImpl(this, driver)

  override val indoorMapPinDao = IndoorMapPinQueriesImpl(this, driver)

  override val sessionGroupQueries = SessionGroupQueriesImpl(this, driver)

  override val currentLocaleQueries = CurrentLocaleQueriesImpl(this, driver)

  override val mapDao = GlobalMapQueriesImpl(this, driver)

  override val attendeesListQueries = AttendeesListQueriesImpl(this, driver)

  override val contentVersionQueries = ContentVersionQueriesImpl(this, driver)

  override val contentLocaleDao = ContentLocaleQueriesImpl(this, driver)

  override val indoorMapToPinDao = IndoorMapToPinQueriesImpl(this, driver)

  override val attendeesValuesQueries = AttendeesValuesQueriesImpl(this, driver)

  override val sessionTagDao = SessionTagQueriesImpl(this, driver)

  override val tagQueries = TagQueriesImpl(this, driver)

  override val sessionLocationQueries = SessionLocationQueriesImpl(this, driver)

  override val profileFieldGroupQueries = ProfileFieldGroupQueriesImpl(this, driver)

  override val attendeeDao = SpeakersQueriesImpl(this, driver)

  override val indoorMapDao = IndoorMapInfoQueriesImpl(this, driver)

  override val sessionQueries = SessionQueriesImpl(this, driver)

  override val scheduleItemQueries = ScheduleQueriesImpl(this, driver)

  override val configDao = EventPublicIdQueriesImpl(this, driver)

  override val sessionAttachmentDao = SessionAttachmentQueriesImpl(this, driver)

  override val globalMapPinQueries = GlobalMapPinQueriesImpl(this, driver)

  override val profileDao = ProfileFieldQueriesImpl(this, driver)

  override val indoorMapQueries = IndoorMapQueriesImpl(this, driver)

  /**
   * A singleton, so every driver is given the same schema object and the same version number.
   */
  object Schema : SqlDriver.Schema {
    // SQLDelight drivers compare this number with the version stored in the database file to
    // decide whether to call create or migrate; raising it without migration steps changes what
    // happens to existing files.
    override val version: Int
      get() = 1

    // Runs only for a database that has no schema yet. Each statement is separate, so an error
    // part way through leaves the tables created before it in place.
    override fun create(driver: SqlDriver) {
      // The null identifier means the statement is not cached as a prepared statement, and 0 is
      // its parameter count; no statement here binds values. Booleans such as showTitle are stored
      // as INTEGER and dates as INTEGER, and onTapAction and backgroundStyle are TEXT.
      driver.execute(null, """
          |CREATE TABLE advertisement (
          |  serverId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  title TEXT,
          |  startDate INTEGER NOT NULL,
          |  endDate INTEGER NOT NULL,
          |  image TEXT,
          |  thumbnail TEXT,
          |  showTitle INTEGER NOT NULL,
          |  titleColor INTEGER,
          |  onTapAction TEXT NOT NULL,
          |  logo TEXT,
          |  site TEXT,
          |  backgroundStyle TEXT NOT NULL,
          |  startColor INTEGER,
          |  endColor INTEGER,
          |  PRIMARY KEY (serverId, eventId, locale)
          |)
          """.trimMargin(), 0)
      // order is a SQL keyword, so the column name must stay quoted in every query that names it.
      // The table has no eventId or locale column, so one row links an advertisement to a group
      // across all locales.
      driver.execute(null, """
          |CREATE TABLE advertisementGroup (
          |  advertisementId INTEGER NOT NULL,
          |  groupId INTEGER NOT NULL,
          |  `order` INTEGER NOT NULL,
          |  PRIMARY KEY (advertisementId, groupId)
          |)
          """.trimMargin(), 0)
      // The key allows one row per event, advertisement and location; locationOrder only sorts and
      // is not part of the key.
      driver.execute(null, """
          |CREATE TABLE advertisementLocation (
          |  eventId INTEGER NOT NULL,
          |  advertisementId INTEGER NOT NULL,
          |  locationId INTEGER NOT NULL,
          |  locationOrder INTEGER NOT NULL,
          |  PRIMARY KEY (eventId, advertisementId, locationId)
          |)
          """.trimMargin(), 0)
      // Holds more columns than the three list tables created next, for example image,
      // originalImage, refused, organizer, hidden and role, so a details row cannot be read
      // through those tables.
      driver.execute(null, """
          |CREATE TABLE attendeeDetails (
          |  id INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  firstName TEXT,
          |  lastName TEXT,
          |  company TEXT,
          |  position TEXT,
          |  thumbnail TEXT,
          |  image TEXT,
          |  originalImage TEXT,
          |  authorized INTEGER NOT NULL,
          |  refused INTEGER NOT NULL,
          |  organizer INTEGER NOT NULL,
          |  hidden INTEGER NOT NULL,
          |  role TEXT NOT NULL,
          |  PRIMARY KEY (id, eventId, locale)
          |)
          """.trimMargin(), 0)
      // The three names come from this fixed list, so the interpolated table name never takes
      // outside input. All three get the same nine columns; editing the statement changes all
      // three tables at once.
      for (table in listOf("attendeeItem", "attendeesListItem", "attendeesSearchItem")) {
        driver.execute(null, """
            |CREATE TABLE $table (
            |  id INTEGER NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  locale TEXT NOT NULL,
            |  firstName TEXT,
            |  lastName TEXT,
            |  company TEXT,
            |  position TEXT,
            |  thumbnail TEXT,
            |  authorized INTEGER NOT NULL,
            |  PRIMARY KEY (id, eventId, locale)
            |)
            """.trimMargin(), 0)
      }
      // Values are keyed by attendee, field and locale but not event; the same attendee id under
      // two events would share rows.
      driver.execute(null, """
          |CREATE TABLE attendeeTextValues (
          |  attendeeId INTEGER NOT NULL,
          |  fieldId TEXT NOT NULL,
          |  locale TEXT NOT NULL,
          |  type TEXT NOT NULL,
          |  value TEXT,
          |  PRIMARY KEY (attendeeId, fieldId, locale)
          |)
          """.trimMargin(), 0)
      // Keyed by event and app locale, so for example an app running in one locale maps to exactly
      // one content locale per event, while two app locales may point at the same content locale.
      driver.execute(null, """
          |CREATE TABLE contentLocale (
          |  eventId INTEGER NOT NULL,
          |  contentLocale TEXT NOT NULL,
          |  appLocale TEXT NOT NULL,
          |  PRIMARY KEY (eventId, appLocale)
          |)
          """.trimMargin(), 0)
      // One version number per event and content locale, replaced rather than added to on a second
      // write with the same pair.
      driver.execute(null, """
          |CREATE TABLE contentVersion (
          |  eventId INTEGER NOT NULL,
          |  contentLocale TEXT NOT NULL,
          |  version INTEGER NOT NULL,
          |  PRIMARY KEY (eventId, contentLocale)
          |)
          """.trimMargin(), 0)
      // eventId alone is the key, so each event holds at most one current locale.
      driver.execute(null, """
          |CREATE TABLE currentLocale (
          |  eventId INTEGER NOT NULL PRIMARY KEY,
          |  locale TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // eventId alone is the key, so each event has at most one public id.
      driver.execute(null, """
          |CREATE TABLE eventPublicId (
          |  eventId INTEGER NOT NULL PRIMARY KEY,
          |  eventPublicId TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The AUTOINCREMENT id is the row key, while the UNIQUE clause allows one row per event,
      // device, entity and type; a second insert of the same four values conflicts. isDeleted
      // defaults to 0 when an insert leaves it out, and serverId and updateTime may stay null.
      driver.execute(null, """
          |CREATE TABLE favorite (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT,
          |  serverId TEXT,
          |  type TEXT NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  entityId INTEGER NOT NULL,
          |  deviceId TEXT NOT NULL,
          |  isDeleted INTEGER NOT NULL DEFAULT 0,
          |  updateTime TEXT,
          |  UNIQUE (eventId, deviceId, entityId, type)
          |)
          """.trimMargin(), 0)
      // One global map row per event.
      driver.execute(null, """
          |CREATE TABLE globalMap (
          |  eventId INTEGER NOT NULL PRIMARY KEY,
          |  type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Coordinates are REAL, unlike indoor pins, which use INTEGER x and y.
      driver.execute(null, """
          |CREATE TABLE globalMapPin (
          |  serverId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  contentLocale TEXT NOT NULL,
          |  latitude REAL NOT NULL,
          |  longitude REAL NOT NULL,
          |  title TEXT,
          |  text TEXT,
          |  icon TEXT,
          |  color INTEGER NOT NULL,
          |  PRIMARY KEY (serverId, eventId, contentLocale)
          |)
          """.trimMargin(), 0)
      // mapId is a column of its own beside serverId, matching IndoorMapRecord.
      driver.execute(null, """
          |CREATE TABLE indoorMap (
          |  serverId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  contentLocale TEXT NOT NULL,
          |  mapId INTEGER NOT NULL,
          |  name TEXT,
          |  PRIMARY KEY (serverId, eventId, contentLocale)
          |)
          """.trimMargin(), 0)
      // width and height are NOT NULL INTEGER, so every info row carries pixel-free whole-number
      // dimensions alongside its image path.
      driver.execute(null, """
          |CREATE TABLE indoorMapInfo (
          |  serverId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  contentLocale TEXT NOT NULL,
          |  imagePath TEXT NOT NULL,
          |  width INTEGER NOT NULL,
          |  height INTEGER NOT NULL,
          |  PRIMARY KEY (serverId, eventId, contentLocale)
          |)
          """.trimMargin(), 0)
      // Pins carry their map in mapId and their place as integer x and y.
      driver.execute(null, """
          |CREATE TABLE indoorMapPin (
          |  serverId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  contentLocale TEXT NOT NULL,
          |  mapId INTEGER NOT NULL,
          |  x INTEGER NOT NULL,
          |  y INTEGER NOT NULL,
          |  title TEXT,
          |  text TEXT,
          |  icon TEXT,
          |  color INTEGER NOT NULL,
          |  PRIMARY KEY (serverId, eventId, contentLocale)
          |)
          """.trimMargin(), 0)
      // Matches IndoorMapPinRef: the three ids together are the key, so a pin is linked to a given
      // map at most once per event.
      driver.execute(null, """
          |CREATE TABLE indoorMapToPin (
          |  eventId INTEGER NOT NULL,
          |  mapId INTEGER NOT NULL,
          |  pinId INTEGER NOT NULL,
          |  PRIMARY KEY (eventId, mapId, pinId)
          |)
          """.trimMargin(), 0)
      // mapId, pinId and pinType are nullable, matching the optional fields of LocationRecord;
      // position is required.
      driver.execute(null, """
          |CREATE TABLE location (
          |  serverId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  name TEXT,
          |  position INTEGER NOT NULL,
          |  mapId INTEGER,
          |  pinId INTEGER,
          |  pinType INTEGER,
          |  PRIMARY KEY (serverId, eventId, locale)
          |)
          """.trimMargin(), 0)
      // Group ids are TEXT, unlike the INTEGER server ids of most other tables.
      driver.execute(null, """
          |CREATE TABLE profileFieldGroup (
          |  id TEXT NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  title TEXT,
          |  icon TEXT,
          |  position INTEGER NOT NULL,
          |  PRIMARY KEY (id, eventId, locale)
          |)
          """.trimMargin(), 0)
      // Every Boolean of ProfileFieldRecord is stored as a NOT NULL INTEGER, and position as
      // INTEGER.
      driver.execute(null, """
          |CREATE TABLE profileField (
          |  id TEXT NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  groupId TEXT,
          |  type TEXT NOT NULL,
          |  label TEXT,
          |  hint TEXT,
          |  hiddenForUsers INTEGER NOT NULL,
          |  canBeHiddenSwitchVisible INTEGER NOT NULL,
          |  canBeHiddenSwitchTitle TEXT,
          |  readOnly INTEGER NOT NULL,
          |  searchable INTEGER NOT NULL,
          |  position INTEGER NOT NULL,
          |  PRIMARY KEY (id, eventId, locale)
          |)
          """.trimMargin(), 0)
      // The four dates are INTEGER, style TEXT and settings one INTEGER, matching the stored types
      // of SessionRecord.ColumnAdapters: Long, String and Long.
      driver.execute(null, """
          |CREATE TABLE session (
          |  serverId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  title TEXT,
          |  startDate INTEGER NOT NULL,
          |  startDateUtc INTEGER NOT NULL,
          |  endDate INTEGER NOT NULL,
          |  endDateUtc INTEGER NOT NULL,
          |  icon TEXT,
          |  thumbnail TEXT,
          |  image TEXT,
          |  description TEXT,
          |  style TEXT NOT NULL,
          |  settings INTEGER NOT NULL,
          |  PRIMARY KEY (serverId, eventId, locale)
          |)
          """.trimMargin(), 0)
      // isExternal is a required INTEGER flag, while size, title, mime and url may be null.
      driver.execute(null, """
          |CREATE TABLE sessionAttachment (
          |  serverId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  sessionId INTEGER NOT NULL,
          |  size INTEGER,
          |  title TEXT,
          |  mime TEXT,
          |  url TEXT,
          |  isExternal INTEGER NOT NULL,
          |  PRIMARY KEY (serverId, eventId, locale)
          |)
          """.trimMargin(), 0)
      // The key is all three columns, so a session belongs to a given group at most once per
      // event.
      driver.execute(null, """
          |CREATE TABLE sessionGroup (
          |  sessionId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  groupId INTEGER NOT NULL,
          |  PRIMARY KEY (sessionId, eventId, groupId)
          |)
          """.trimMargin(), 0)
      // A session lists a location once per event; locationOrder sorts the locations and is not
      // part of the key.
      driver.execute(null, """
          |CREATE TABLE sessionLocation (
          |  sessionId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locationId INTEGER NOT NULL,
          |  locationOrder INTEGER NOT NULL,
          |  PRIMARY KEY (sessionId, eventId, locationId)
          |)
          """.trimMargin(), 0)
      // One row per session and attendee per event, with attendeeOrder giving the speakers' order.
      driver.execute(null, """
          |CREATE TABLE sessionSpeaker (
          |  sessionId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  attendeeId INTEGER NOT NULL,
          |  attendeeOrder INTEGER NOT NULL,
          |  PRIMARY KEY (sessionId, eventId, attendeeId)
          |)
          """.trimMargin(), 0)
      // The key puts tagId before eventId, unlike the other link tables; it still allows each tag
      // once per session and event.
      driver.execute(null, """
          |CREATE TABLE sessionTag (
          |  sessionId INTEGER NOT NULL,
          |  tagId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  tagOrder INTEGER NOT NULL,
          |  PRIMARY KEY (sessionId, tagId, eventId)
          |)
          """.trimMargin(), 0)
      // Created before the full-text table and its triggers, which read its rows and name it in
      // their ON clauses.
      driver.execute(null, """
          |CREATE TABLE speaker (
          |  id INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  firstName TEXT,
          |  lastName TEXT,
          |  company TEXT,
          |  position TEXT,
          |  thumbnail TEXT,
          |  authorized INTEGER NOT NULL,
          |  hidden INTEGER NOT NULL,
          |  PRIMARY KEY (id, eventId, locale)
          |)
          """.trimMargin(), 0)
      // The full-text index over the speaker names that speaker searches match against; its docid
      // is the speaker row's rowid, kept in step by the triggers below.
      driver.execute(null, """
          |CREATE VIRTUAL TABLE speaker_fts USING fts4(
          |  content='speaker', firstName, lastName, company, position
          |)
          """.trimMargin(), 0)
      // Adds the new row's name columns to the index under its rowid after each insert.
      driver.execute(null, """
          |CREATE TRIGGER speaker_fts_insert AFTER INSERT ON speaker BEGIN
          |  INSERT INTO speaker_fts(docid, firstName, lastName, company, position)
          |  VALUES (new.rowid, new.firstName, new.lastName, new.company, new.position);
          |END
          """.trimMargin(), 0)
      // Runs before the delete so the speaker row still holds its old text when the index entry is
      // removed; the index reads its columns from this table.
      driver.execute(null, """
          |CREATE TRIGGER speaker_fts_delete BEFORE DELETE ON speaker BEGIN
          |  DELETE FROM speaker_fts WHERE docid = old.rowid;
          |END
          """.trimMargin(), 0)
      // Removes the old entry while the row still has its old values; for example a changed
      // lastName is dropped from the index here and added back by the after-update trigger.
      driver.execute(null, """
          |CREATE TRIGGER speaker_fts_before_update BEFORE UPDATE ON speaker BEGIN
          |  DELETE FROM speaker_fts WHERE docid = old.rowid;
          |END
          """.trimMargin(), 0)
      // Completes the pair: the updated values are indexed under the same rowid.
      driver.execute(null, """
          |CREATE TRIGGER speaker_fts_after_update AFTER UPDATE ON speaker BEGIN
          |  INSERT INTO speaker_fts(docid, firstName, lastName, company, position)
          |  VALUES (new.rowid, new.firstName, new.lastName, new.company, new.position);
          |END
          """.trimMargin(), 0)
      // visibility is TEXT, matching the String stored form of TagRecord.TagAdapter.
      driver.execute(null, """
          |CREATE TABLE tag (
          |  serverId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  locale TEXT NOT NULL,
          |  name TEXT,
          |  color INTEGER NOT NULL,
          |  visibility TEXT NOT NULL,
          |  PRIMARY KEY (serverId, eventId, locale)
          |)
          """.trimMargin(), 0)
      // Has no locale column, so a selected tag stays selected in every locale copy of that tag; a
      // repeated insert of the same pair conflicts.
      driver.execute(null, """
          |CREATE TABLE tagSelected (
          |  tagId INTEGER NOT NULL,
          |  eventId INTEGER NOT NULL,
          |  PRIMARY KEY (tagId, eventId)
          |)
          """.trimMargin(), 0)
    }

    // Receives the stored and target versions from the driver when they differ.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
