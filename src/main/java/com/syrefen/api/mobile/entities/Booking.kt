/*
 * Holds one booking of an event: its event id, booking id and title.
 */
package com.syrefen.api.mobile.entities

data class Booking(
    private val eventId: Long,
    private val bookingId: Long,
    private val title: String
)
