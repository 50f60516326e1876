package com.syrefen.meetings.data

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as its milliseconds since the epoch; null stays null both ways.
 */
class DateConverter {

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(timestamp: Long?): Date? = timestamp?.let(::Date)
}
