/*
 * Maps a LocalDate to a Date at midnight UTC, so toLocalDate returns the same day.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

internal fun LocalDate.toDate(): Date = toUtcDate()

private fun LocalDate.toUtcDate(): Date = Date(
    atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
)
