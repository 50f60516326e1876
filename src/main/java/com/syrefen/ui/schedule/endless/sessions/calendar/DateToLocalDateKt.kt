/*
 * Converts a Date to the calendar day of its instant in UTC, the inverse of toDate.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

internal fun Date.toLocalDate(): LocalDate = Instant.ofEpochMilli(time)
    .atOffset(ZoneOffset.UTC)
    .toLocalDate()
