/*
 * Each call builds a new adapter; longAdapter keeps the millisecond value, stringAdapter formats
 * and parses UTC text.
 */
package com.syrefen.db

import com.squareup.sqldelight.ColumnAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date columns: stored as epoch milliseconds, or as ISO 8601 UTC text, which sorts in time order.
 */
internal object DateColumnAdapters {

    fun longAdapter(): ColumnAdapter<Date, Long> = object : ColumnAdapter<Date, Long> {
        override fun decode(databaseValue: Long): Date = Date(databaseValue)

        override fun encode(value: Date): Long = value.time
    }

    fun stringAdapter(): ColumnAdapter<Date, String> = object : ColumnAdapter<Date, String> {
        // A new SimpleDateFormat per conversion, as that class is not thread safe.
        private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }

        // Text not in this pattern makes parse throw ParseException; e.g. 1970-01-01T00:00:00.000Z
        // decodes to Date(0).
        override fun decode(databaseValue: String): Date = format().parse(databaseValue)!!

        override fun encode(value: Date): String = format().format(value)
    }
}
