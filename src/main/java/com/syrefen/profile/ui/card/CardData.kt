/*
 * Holds one card's event and profile ids plus its displayed name and optional image, company and
 * position.
 */
package com.syrefen.profile.ui.card

data class CardData(
    val eventId: Long,
    val profileId: Long,
    val name: String,
    val image: String?,
    val company: String?,
    val position: String?
) {
    override fun toString(): String {
        return "Data(eventId=$eventId, profileId=$profileId, name=$name, image=$image, company=$company, position=$position)"
    }
}
