/*
 * Declares the Room database holding only the Notification table and builds it by file name.
 */
package com.syrefen.notifications.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Notification::class], version = 1)
abstract class NotificationsDatabase : RoomDatabase() {

    abstract fun notificationDao(): NotificationDao

    companion object {
        /**
         * Builds a fresh instance on every call; nothing here caches it.
         */
        fun create(context: Context, name: String): NotificationsDatabase =
            Room.databaseBuilder(context, NotificationsDatabase::class.java, name).build()
    }
}
