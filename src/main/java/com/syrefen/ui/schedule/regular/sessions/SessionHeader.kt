/*
 * Header kinds: a start/end time range, or an empty header keyed by id.
 */
package com.syrefen.ui.schedule.regular.sessions

import java.util.Date

internal sealed interface SessionHeader {
    data class DateRange(val startTime: Date, val endTime: Date) : SessionHeader
    data class Empty(val id: Long) : SessionHeader
}
