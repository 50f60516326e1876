/*
 * Supplies a mapper that builds an AttendeeItem from ten column values, leaving its last field
 * null, and the paging settings used for attendee lists.
 */
package com.syrefen.attendees.data

import androidx.paging.PagingConfig

internal val attendeeItemMapper: (
    Long, Long, String, String?, String?, String?, String?, String?, Boolean, Boolean,
) -> AttendeeItem = { id, eventId, locale, firstName, lastName, company, position,
                      thumbnailUrl, isAuthorized, isFavorite ->
    AttendeeItem(id, eventId, locale, firstName, lastName, company, position, thumbnailUrl, isAuthorized, isFavorite, null)
}

internal val pagingConfig = PagingConfig(
    pageSize = 50,
    prefetchDistance = 20,
    enablePlaceholders = false,
    initialLoadSize = 50,
)
