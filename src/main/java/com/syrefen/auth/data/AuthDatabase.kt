/*
 * Room database with a single table of authentication history rows, using AuthConverters for
 * column types that need conversion; create builds a database stored under the given name from a
 * context, and authHistoryDao gives access to its queries.
 */
package com.syrefen.auth.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [AuthHistoryItem::class], version = 1, exportSchema = false)
@TypeConverters(AuthConverters::class)
abstract class AuthDatabase : RoomDatabase() {
    abstract fun authHistoryDao(): AuthHistoryDao

    companion object {
        fun create(context: Context, name: String): AuthDatabase {
            return Room.databaseBuilder(
                context, AuthDatabase::class.java, name
            ).build()
        }
    }
}
