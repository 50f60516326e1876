/*
 * Room database bundling the meeting, location, theme hint and time settings tables. It exposes
 * one DAO per table and converts dates through DateConverter. create builds a new instance over
 * the named file on each call.
 */
package com.syrefen.meetings.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * create registers no migrations, so opening a file written by an older version fails Room's
 * migration check.
 */
@Database(
    entities = [
        Meeting::class,
        MeetingsLocation::class,
        MeetingsThemeHint::class,
        MeetingsTimeSettings::class
    ],
    version = 20
)
/**
 * Declared at database level, so every entity and DAO here converts Date columns through it.
 */
@TypeConverters(DateConverter::class)
abstract class MeetingsDatabase : RoomDatabase() {

    abstract fun meetingsDao(): MeetingsDao

    abstract fun attendeesDao(): MeetingsLocationDao

    abstract fun themeHintsDao(): MeetingsThemeHintsDao

    companion object {

        /**
         * Creates a meeting database for the [context].
         */
        fun create(context: Context, name: String): MeetingsDatabase {
            return Room.databaseBuilder(context, MeetingsDatabase::class.java, name).build()
        }
    }

    /**
     * Stores meeting time settings.
     */
    abstract fun timeSettingsDao(): MeetingsTimeSettingsDao
}
