/*
 * Wraps a list of per-attendee check-in results; items defaults to null.
 */
package com.syrefen.api.mobile.entities

data class BookingCheckInStatuses(private val items: List<BookingCheckInStatus>? = null)
