/*
 * Holds a list of attendee summaries. In each Item, only the name, company, position and thumbnail
 * are declared nullable.
 */
package com.syrefen.api.mobile.entities

data class Attendees(
    val items: List<Item>
) {

    data class Item(
        val id: Long,
        val eventId: Long,
        val locale: String,
        val firstName: String?,
        val lastName: String?,
        val company: String?,
        val position: String?,
        val thumbnail: String?,
        val authorized: Boolean,
        val hidden: Boolean
    )
}
