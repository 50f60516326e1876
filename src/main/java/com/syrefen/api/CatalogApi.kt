/*
 * Declares suspend calls that fetch an event's catalog, one media item by id, and an event's
 * attendees as catalog group entries.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Catalog
import com.syrefen.api.mobile.entities.CatalogGroup
import com.syrefen.api.mobile.entities.Media

interface CatalogApi {

    suspend fun getCatalog(eventId: Long): Catalog

    suspend fun getMedia(mediaId: Long): Media

    suspend fun getAttendees(eventId: Long): List<CatalogGroup.Attendee>
}
