/*
 * Builds the Room database that holds the events table at schema version 3. It registers
 * migrations that add columns so data kept from versions 1 and 2 survives upgrades. Room chains
 * them, running 1→2 and then 2→3 for the oldest schema.
 */
package com.syrefen.multievent.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(version = 3, entities = [Event::class])
abstract class EventsDatabase : RoomDatabase() {

  companion object {

    private val MIGRATION_1_2 = object : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // DEFAULT 0 NOT NULL matches the non-null Boolean `hideDate`, so existing rows read as
        // false.
        database.execSQL("ALTER TABLE `events` ADD COLUMN `hideDate` INTEGER DEFAULT 0 NOT NULL")
      }
    }

    private val MIGRATION_2_3 = object : Migration(2, 3) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // The column has no NOT NULL, matching the nullable `backgroundDominantColor`, so existing
        // rows read null.
        database.execSQL("ALTER TABLE `events` ADD COLUMN `backgroundDominantColor` INTEGER")
      }
    }

    /**
     * No destructive fallback is configured, so opening from a version without a registered path
     * fails instead of wiping data.
     */
    fun create(context: Context, name: String): EventsDatabase {
      return Room
        .databaseBuilder(context, EventsDatabase::class.java, name)
        .addMigrations(MIGRATION_1_2)
        .addMigrations(MIGRATION_2_3)
        .build()
    }
  }

  abstract val eventsDao: EventsDao
}
