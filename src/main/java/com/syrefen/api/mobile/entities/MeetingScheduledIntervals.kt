/*
 * Holder for scheduled meeting days; the list is nullable and defaults to null.
 */
package com.syrefen.api.mobile.entities

data class MeetingScheduledIntervals(
    val scheduledDays: List<MeetingScheduledDay>? = null
)
