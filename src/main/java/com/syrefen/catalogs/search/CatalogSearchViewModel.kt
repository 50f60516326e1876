/*
 * Runs a search screen over a single catalog. On creation it loads the current event's group ids
 * and the catalog on a background dispatcher, builds a name-to-item index and publishes it through
 * a replaying shared flow. Each non-blank query starts a fresh collection of that flow, which
 * filters the index keys and writes the matches into the screen state. Click handlers pass work to
 * the router on a background dispatcher. The link, file and media handlers show progress while the
 * router runs and turn any failure into an alert event.
 */
package com.syrefen.catalogs.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.isNotFound
import com.syrefen.app.EventIdStore
import com.syrefen.catalogs.catalog.CatalogRouter
import com.syrefen.catalogs.data.CatalogsRepository
import com.syrefen.catalogs.data.LinkViewMode
import com.syrefen.media.MediaSource
import com.syrefen.media.MediaType
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.asLongList
import resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.catalog.buildSearchIndex
import app.catalog.Item
import logging.Logger
import java.util.concurrent.CancellationException

class CatalogSearchViewModel(
    private val params: SearchParams,
    private val catalogs: CatalogsRepository,
    preferences: EventIdStore,
    profiles: ProfileRepository,
    private val router: CatalogRouter
) : ViewModel() {

    class SearchParams(
        val catalogId: Long
    )

    /**
     * With replay of one, a query started after the index is built gets it at once. A query typed
     * earlier waits for the first emit.
     */
    private val catalogMaps = MutableSharedFlow<Map<String, Item>>(replay = 1)
    private val mutableState = MutableStateFlow(CatalogSearchState(progress = true))
    val state: Flow<CatalogSearchState> = mutableState
    /**
     * No replay and no buffer: an event emitted while nothing collects is not kept for later
     * collectors.
     */
    private val eventChannel = MutableSharedFlow<CatalogSearchEvent>()
    val events: Flow<CatalogSearchEvent> = eventChannel

    /**
     * Holds the current query's collection so that a new query, or clearing the query, can cancel
     * it before replacing it.
     */
    private var searchJob: Job? = null

    init {
        // Builds the name-to-item index once; searches run against the replayed value
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // The group ids are resolved for the event id stored at creation time, so the
                // index reflects the groups of that event.
                val groupIds = profiles.getGroupIds(preferences.currentEventId)
                val catalog = catalogs.getOrFetchCatalog(params.catalogId)
                val index = catalog.buildSearchIndex(
                    groups = groupIds.asLongList()
                )
                catalogMaps.emit(index)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Logger.log("CatalogSearch", "Unable to build the search index: $t")
            } finally {
                // This runs in finally, so the initial spinner clears on success, on failure and
                // on cancellation alike.
                mutableState.update { it.copy(progress = false) }
            }
        }
    }

    fun onQueryChanged(query: CharSequence) {
        // Trimming means a query of only spaces counts as empty, and " cam " searches for "cam".
        val query = query.trim()
        if (query.isEmpty()) {
            searchJob?.cancel()
            // The whole state is replaced rather than copied, and null items mark a cleared
            // search, unlike an empty list, which means nothing matched.
            mutableState.value = CatalogSearchState(items = null)
            return
        }
        searchJob?.cancel()
        // Keys match by case-insensitive substring. For example, query "am" against keys "Camera"
        // and "Tram" returns both items, and "CAM" still matches "Camera". The result order
        // follows the map's key order.
        searchJob = catalogMaps.map { map ->
            map.keys.filter {
                it.contains(query, ignoreCase = true)
            }.mapNotNull {
                map[it]
            }
        }.onEach { values ->
            mutableState.value = CatalogSearchState(
                items = values
            )
        }.launchIn(viewModelScope)
    }

    fun openCatalog(context: Context, catalogId: Long, title: String) {
        // Passes this screen's catalog id as the parent, together with the chosen child catalog
        // and its title.
        router.onFolderClicked(context, params.catalogId, catalogId, title)
    }

    fun onAttendeeClicked(context: Context, attendeeId: Long): Job {
        // Returns the Job so the caller can wait for the navigation or cancel it.
        return viewModelScope.launch(Dispatchers.Default) {
            router.onAttendeeClicked(context, attendeeId)
        }
    }

    fun onLinkClicked(
        context: Context,
        link: String,
        title: String?,
        mode: LinkViewMode
    ): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            try {
                // Progress is set inside the try, so the finally block clears it even if the
                // router throws.
                mutableState.update { it.copy(progress = true) }
                router.onLinkClicked(context, link, title, mode)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Logger.log("CatalogSearch", "Unable to open a link: $t")
                // Emit suspends only while collectors are busy. With no collector, the alert is
                // dropped.
                eventChannel.emit(
                    CatalogSearchEvent.AlertDialogEvent(
                        message = t.errorMessage(context),
                        button = context.getString(R.string.common_ok)
                    )
                )
            } finally {
                mutableState.update { it.copy(progress = false) }
            }
        }
    }

    fun onPollClicked(context: Context, pollId: Long): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            router.onPollClicked(context, pollId)
        }
    }

    fun onFileClicked(context: Context, fileUrl: String): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            try {
                mutableState.update { it.copy(progress = true) }
                router.onFileClicked(context, fileUrl)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Logger.log("CatalogSearch", "Unable to open a file: $t")
                eventChannel.emit(
                    CatalogSearchEvent.AlertDialogEvent(
                        message = if (t.isNotFound) {
                            context.getString(R.string.catalog_file_not_exists)
                        } else {
                            t.errorMessage(context)
                        },
                        button = context.getString(R.string.common_ok)
                    )
                )
            } finally {
                mutableState.update { it.copy(progress = false) }
            }
        }
    }

    fun onMediaClicked(context: Context, mediaItem: Item.Media): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            try {
                mutableState.update { it.copy(progress = true) }
                // The media source is always CATALOG here. The name and cover are passed from the
                // clicked item as they stand.
                router.onMediaClicked(
                    context = context,
                    mediaId = mediaItem.id,
                    type = mediaItem.type,
                    source = MediaSource.CATALOG,
                    name = mediaItem.name,
                    title = mediaItem.cover
                )
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Logger.log("CatalogSearch", "Unable to open a media: $t")
                eventChannel.emit(
                    CatalogSearchEvent.AlertDialogEvent(
                        message = t.errorMessage(context),
                        button = context.getString(R.string.common_ok)
                    )
                )
            } finally {
                mutableState.update { it.copy(progress = false) }
            }
        }
    }

}
