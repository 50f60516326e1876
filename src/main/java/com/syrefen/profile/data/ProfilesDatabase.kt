/*
 * Room database for profiles, their notification settings, text values and entries, opened through
 * create with hand-written migrations. A stored schema at version 1, 2 or 3 is upgraded one step
 * at a time to version 4. Each migration runs raw SQL whose tables and columns must match what
 * Room derives from the entity classes.
 */
package com.syrefen.profile.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising version needs a matching Migration added in create, or existing installs have no upgrade
 * path.
 */
@Database(
  entities = [
    Profile::class,
    ProfileNotificationsSettings::class,
    ProfileTextValue::class,
    ProfileEntry::class
  ],
  version = 4
)
/**
 * Lets Room store Profile.groups and ProfileTextValue fields as column values.
 */
@TypeConverters(
  Profile.GroupsConverter::class,
  ProfileTextValue.Converter::class
)
abstract class ProfilesDatabase : RoomDatabase() {
  abstract fun profileDao(): ProfileGroupsStorage
  abstract fun profileNotificationsDao(): NotificationsSettingsStorage
  abstract fun profileTextValuesDao(): ProfileTextValueStorage
  abstract fun profileRolesDao(): ProfileDao

  companion object {
    /**
     * Room chains the registered steps, so a version 1 file runs 1 to 2, 2 to 3, then 3 to 4 in
     * that order.
     */
    fun create(context: Context, name: String): ProfilesDatabase {
      return Room.databaseBuilder(context, ProfilesDatabase::class.java, name)
        .addMigrations(migration1To2)
        .addMigrations(migration2To3)
        .addMigrations(migration3To4)
        .build()
    }

    /**
     * Built once when the companion is first used and shared by every create call.
     */
    private val migration1To2 = Migration1To2()
    private val migration2To3 = Migration2To3()
    private val migration3To4 = Migration3To4()

    private class Migration3To4 : Migration(3, 4) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // The key (profileId, groupId) allows one role per profile per group; deleting a profile
        // removes its rows when SQLite foreign key enforcement is on.
        database.execSQL(
          """CREATE TABLE IF NOT EXISTS `profileRoles`(
  `profileId` INTEGER NOT NULL,
  `groupId` INTEGER NOT NULL,
  `roleId` INTEGER NOT NULL,
  PRIMARY KEY(`profileId`, `groupId`),
  FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"""
        )
      }
    }

    private class Migration2To3 : Migration(2, 3) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // One notification row per event and profile pair; sms, email and push are stored as
        // integers.
        database.execSQL(
          """
          CREATE TABLE IF NOT EXISTS `ProfileNotificationsSettings`(
            `eventId` INTEGER NOT NULL, 
            `profileId` INTEGER NOT NULL, 
            `sms` INTEGER NOT NULL, 
            `email` INTEGER NOT NULL, 
            `push` INTEGER NOT NULL, 
            PRIMARY KEY(`eventId`, `profileId`)
          )
          """
        )

        // The default fills existing rows with 0, which NOT NULL needs and which matches the
        // Kotlin default isOrganizer = false.
        database.execSQL(
          "ALTER TABLE `profiles` ADD COLUMN `isOrganizer` INTEGER DEFAULT 0 NOT NULL"
        )
      }
    }

    private class Migration1To2 : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // Rebuilds profiles under camelCase column names: copy into profiles_temp, move personal
        // fields into profileTextValues, then drop the old table and rename the new one.
        database.execSQL(
          """
          CREATE TABLE IF NOT EXISTS profiles_temp(
            id INTEGER PRIMARY KEY NOT NULL,
            externalId INTEGER NOT NULL,
            eventId INTEGER NOT NULL,
            personalInfo TEXT,
            personalInfoRichText TEXT,
            groups TEXT NOT NULL,
            chatPassword TEXT
          )
          """
        )

        database.execSQL(
          """
          CREATE TABLE IF NOT EXISTS profileTextValues(
            profileId INTEGER NOT NULL,
            fieldId TEXT NOT NULL,
            type TEXT NOT NULL,
            value TEXT NOT NULL,
            hiddenByUser INTEGER NOT NULL, 
            PRIMARY KEY(profileId, fieldId)
          )
          """
        )

        // Maps each old snake_case column to its new name, e.g. external_id into externalId;
        // dropped fields are not copied here.
        database.execSQL(
          """
          INSERT INTO profiles_temp(id, externalId, eventId, personalInfo, personalInfoRichText, groups, chatPassword)
          SELECT id, external_id, event_id, personal_info, personal_info_rich_text, groups, chat_password
          FROM profiles
          """
        )

        // Each non-empty field becomes one text value row with fieldId and type set to the field
        // name and hiddenByUser 0.
        database.execSQL(
          """
          INSERT INTO profileTextValues(profileId, fieldId, type, value, hiddenByUser)
          SELECT id, 'firstName', 'firstName', first_name, 0
          FROM profiles
          WHERE first_name IS NOT NULL
          AND first_name != ""
          """
        )

        database.execSQL(
          """
          INSERT INTO profileTextValues(profileId, fieldId, type, value, hiddenByUser)
          SELECT id, 'lastName', 'lastName', last_name, 0
          FROM profiles
          WHERE last_name IS NOT NULL
          AND last_name != ""
          """
        )

        database.execSQL(
          """
          INSERT INTO profileTextValues(profileId, fieldId, type, value, hiddenByUser)
          SELECT id, 'company', 'company', company, 0
          FROM profiles
          WHERE company IS NOT NULL
          AND company != ""
          """
        )

        database.execSQL(
          """
          INSERT INTO profileTextValues(profileId, fieldId, type, value, hiddenByUser)
          SELECT id, 'position', 'position', position, 0
          FROM profiles
          WHERE position IS NOT NULL
          AND position != ""
          """
        )

        database.execSQL(
          """
          INSERT INTO profileTextValues(profileId, fieldId, type, value, hiddenByUser)
          SELECT id, 'imageUrl', 'imageUrl', image_url, 0
          FROM profiles
          WHERE image_url IS NOT NULL
          AND image_url != ""
          """
        )

        // Phone and email carry their stored show_phone and show_email values into hiddenByUser,
        // unlike the other fields.
        database.execSQL(
          """
          INSERT INTO profileTextValues(profileId, fieldId, type, value, hiddenByUser)
          SELECT id, 'phone', 'phone', phone, show_phone
          FROM profiles
          WHERE phone IS NOT NULL
          AND phone != ""
          """
        )

        database.execSQL(
          """
          INSERT INTO profileTextValues(profileId, fieldId, type, value, hiddenByUser)
          SELECT id, 'email', 'email', email, show_email
          FROM profiles
          WHERE email IS NOT NULL
          AND email != ""
          """
        )

        // Must run after every insert above, since they all read from the old table.
        database.execSQL("DROP TABLE IF EXISTS profiles")
        database.execSQL("ALTER TABLE profiles_temp RENAME TO profiles")
      }
    }
  }
}
