/*
 * Holder for unavailable meeting intervals; the list is nullable and defaults to null.
 */
package com.syrefen.api.mobile.entities

data class MeetingUnavailableIntervals(
    val intervals: List<MeetingUnavailableInterval>? = null
)
