/*
 * Holder for meeting locations; the list is nullable and defaults to null.
 */
package com.syrefen.api.mobile.entities

data class MeetingLocations(
    val locations: List<MeetingLocation>? = null
)
