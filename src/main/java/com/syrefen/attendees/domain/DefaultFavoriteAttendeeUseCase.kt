/*
 * Implements FavoriteAttendeeUseCase with three steps in a fixed order within one suspending call:
 * the attendee store, then the favourites store, then analytics.
 */
package com.syrefen.attendees.domain

import analytics.AnalyticsEvents
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.attendees.data.AttendeeRepository
import com.syrefen.db.FavoriteType
import com.syrefen.favorites.FavoritesRepository
import com.syrefen.db.AttendeeItem as StoredAttendee

/**
 * Stores the attendee locally, so the favourites list can show them, then records the favourite
 * (the favourites sync sends it to the server) and tracks the change.
 */
internal class DefaultFavoriteAttendeeUseCase(
    private val favorites: FavoritesRepository,
    private val attendees: AttendeeRepository,
    private val analytics: AnalyticsEvents
) : FavoriteAttendeeUseCase {

    override suspend fun setFavorite(attendee: AttendeeItem, favorite: Boolean) {
        // The attendee is saved whether they are being added or removed; if this call throws,
        // neither the favourite nor the analytics event is recorded.
        attendees.saveAttendee(
            StoredAttendee(
                attendee.id,
                attendee.eventId,
                attendee.locale,
                attendee.firstName,
                attendee.lastName,
                attendee.company,
                attendee.position,
                attendee.thumbnail,
                attendee.authorized
            )
        )
        favorites.setFavorite(attendee.eventId, FavoriteType.ATTENDEE, attendee.id, favorite)

        // Missing name parts are dropped: first name "Ana" with no last name gives "Ana", and both
        // missing gives an empty string.
        val name = listOfNotNull(attendee.firstName, attendee.lastName).joinToString(" ")
        if (favorite) {
            analytics.personAddedToFavorites(attendee.id, name)
        } else {
            analytics.personRemovedFromFavorites(attendee.id, name)
        }
    }
}
