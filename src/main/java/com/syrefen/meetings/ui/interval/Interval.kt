/*
 * Holds the day's time slots and an optional selected start and end.
 */
package com.syrefen.meetings.ui.interval

import java.util.Date

internal data class Interval(
    val items: List<Date>,
    val selectedStart: Date?,
    val selectedEnd: Date?
)
