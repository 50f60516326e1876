package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.Catalog
import com.syrefen.api.mobile.entities.CatalogGroup
import com.syrefen.api.mobile.entities.Media
import com.syrefen.api.mobile.entities.sortRecursively

class DefaultCatalogsApi(private val mobileApi: MobileApi) : CatalogApi {

    override suspend fun getMedia(videoId: Long): Media = runApi { mobileApi.getVideo(videoId) }

    override suspend fun getAttendees(groupId: Long): List<CatalogGroup.Attendee> = runApi {
        val allAttendees = mutableListOf<CatalogGroup.Attendee>()
        var page = 1
        // Load pages until one comes back empty or the last page has been read
        while (true) {
            val groupWithAttendees = mobileApi.getCatalogAttendees(groupId, page, MAX_PAGE_COUNT)
            allAttendees.addAll(groupWithAttendees.attendees)
            // Page is advanced before the check, so with pages 3 the loop requests pages 1, 2
            // and 3. An empty page stops the loop early, whatever pages says.
            if (groupWithAttendees.attendees.isEmpty() || ++page > groupWithAttendees.context.pages) break
        }
        // Sorted case-insensitively by last name, then by first name.
        allAttendees.toList().sortedWith(compareBy({ it.lastName.lowercase() }, { it.firstName.lowercase() }))
    }

    override suspend fun getCatalog(catalogId: Long): Catalog = runApi { mobileApi.getCatalog(catalogId).sortRecursively() }

    companion object {
        private const val MAX_PAGE_COUNT = 50
    }
}
