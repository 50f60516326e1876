package com.syrefen.auth.data

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores AuthHistoryItem.accessTime as milliseconds since the epoch.
 */
class AuthConverters {

    @TypeConverter
    fun toTime(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(time: Long?): Date? = time?.let(::Date)
}
