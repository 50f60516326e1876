@file:JvmName("DatesKt")

package com.syrefen

import java.util.Calendar
import java.util.Date

/** The first millisecond of this date's day, in the default time zone. */
fun Date.toStartOfDay(): Date = Calendar.getInstance().apply {
    time = this@toStartOfDay
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/** The same as [Date.toStartOfDay], for callers that pass the date (`::toStartOfDay`). */
@JvmName("startOfDay")
fun toStartOfDay(date: Date): Date = date.toStartOfDay()

/** The last millisecond of this date's day, in the default time zone. */
fun Date.toEndOfDay(): Date = Calendar.getInstance().apply {
    time = this@toEndOfDay
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}.time

/** The month of the date (Calendar.MONTH, 0 = January), in the default time zone. */
fun getMonth(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.MONTH)
