package com.syrefen.attendees.domain

import com.syrefen.attendees.data.AttendeeItem

/** Marks an attendee as a favourite of the user, or unmarks them. */
interface FavoriteAttendeeUseCase {

    suspend fun setFavorite(attendee: AttendeeItem, favorite: Boolean)
}
