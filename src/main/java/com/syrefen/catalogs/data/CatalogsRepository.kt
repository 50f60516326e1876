/*
 * Loads a catalog from the API, fetches attendees for every group it references in parallel, and
 * returns a copy of the tree with each group reference replaced by those attendees. fetchCatalog
 * stores each result in a three-entry LRU cache keyed by catalog id, which getOrFetchCatalog reads
 * first; observe always fetches anew and pairs the catalog with a nested folder.
 */
package com.syrefen.catalogs.data

import androidx.collection.LruCache
import com.syrefen.api.CatalogApi
import com.syrefen.api.mobile.entities.Catalog
import com.syrefen.api.mobile.entities.CatalogAttendee
import com.syrefen.api.mobile.entities.CatalogAttendeeGroup
import com.syrefen.api.mobile.entities.CatalogGroup
import com.syrefen.catalogs.catalog.CatalogData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

class CatalogsRepository(private val catalogsApi: CatalogApi) {

    /**
     * Holds at most three catalogs; the least recently used one is evicted when a fourth is added.
     */
    private val cache = LruCache<Long, Catalog>(3)

    suspend fun getOrFetchCatalog(id: Long): Catalog{
        // A hit skips the network entirely, so a cached catalog stays as it is until evicted or
        // fetched again.
        return cache[id] ?: fetchCatalog(id).also { cache.put(id, it) }
    }

    /**
     * Fetches the catalog again and emits it with the folder found in it when a folder id is
     * given; a folder the catalog does not hold fails the flow with NoSuchElementException.
     */
    fun observe(folderId: Long?, catalogId: Long): Flow<CatalogData> = flow {
        val catalog = fetchCatalog(catalogId)
        val folder = folderId?.let { findCatalogById(catalog, it) ?: throw NoSuchElementException() }
        emit(CatalogData(catalog, folder))
    }

    suspend fun fetchCatalog(catalogId: Long): Catalog = supervisorScope {
        val catalog: Catalog = catalogsApi.getCatalog(catalogId)
        val groupIds = catalog.collectGroupIds()

        // One request per distinct group runs concurrently; a failing request makes awaitAll
        // throw, so fetchCatalog fails with it.
        val attendeesByGroup: Map<Long, List<CatalogGroup.Attendee>> = groupIds
            .map { groupId ->
                async {
                    val response: List<CatalogGroup.Attendee> = catalogsApi.getAttendees(groupId)
                    groupId to response
                }
            }
            .awaitAll()
            .toMap()

        var catalog2 = expandGroups(catalog, attendeesByGroup)
        cache.put(catalogId, catalog2)

        return@supervisorScope catalog2
    }

    /** Replaces each [CatalogAttendeeGroup] with its real attendees, wrapped as [CatalogAttendee]. */
    private fun expandGroups(catalog: Catalog, attendeesByGroup: Map<Long, List<CatalogGroup.Attendee>>): Catalog {

        // flatMap lets one group child become zero or many entries: a group with three attendees
        // turns into three entries sharing the group's order, and a group without a fetched list
        // disappears.
        val expandedChildren = (catalog.children ?: emptyList()).flatMap { child ->
            val element = when (child) {
                is CatalogAttendeeGroup -> (attendeesByGroup[child.groupId] ?: emptyList()).map { attendee ->
                    CatalogAttendee(
                        attendee.id,
                        child.order,
                        attendee.id,
                        attendee.firstName,
                        attendee.lastName,
                        attendee.company,
                        attendee.position,
                        attendee.thumbnail,
                        attendee.hidden,
                        attendee.authorized,
                    )
                }
                is Catalog -> listOf(expandGroups(child, attendeesByGroup))
                else -> listOf(child)
            }
            element
        }

        // Returns a copy with the new children rather than changing the fetched catalog.
        return catalog.copy(children = expandedChildren)
    }
}
