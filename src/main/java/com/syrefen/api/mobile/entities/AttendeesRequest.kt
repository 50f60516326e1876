/*
 * Request body that carries a list of attendee ids under the attendeeIds key.
 */
package com.syrefen.api.mobile.entities

data class AttendeesRequest(
    private val attendeeIds: List<Long>
)
