/*
 * Holder for meeting day intervals; the list is nullable and defaults to null.
 */
package com.syrefen.api.mobile.entities

data class MeetingIntervals(
    val intervals: List<MeetingDayIntervals>? = null
)
