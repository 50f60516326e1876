/*
 * Builds the selectable location list for an event's meeting, tracks the chosen entry and writes
 * it back into the shared meeting details. refresh() sets the initial selection once, cancels any
 * running work and starts a combine over the selection, the API locations and the locally stored
 * typed name. Each pass rebuilds the item list and publishes it, with a state, on two replaying
 * shared flows. Picks from the UI and changes to the typed name re-run the combine. load() copies
 * the selection into meetingDetails, and unsubscribe() stops collection but leaves the scope
 * usable.
 */
package com.syrefen.meetings.ui.locations.list

import com.syrefen.api.MeetingApi
import com.syrefen.api.exception.ApiException
import com.syrefen.mainScope
import com.syrefen.meetings.data.MeetingsLocationDao
import com.syrefen.meetings.ui.MeetingDetailsScopeModel
import com.syrefen.profile.data.ProfileRepository
import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MeetingsLocationsSelectionModel(
    override val eventId: Long,
    private val meetingDetails: MeetingDetailsScopeModel
) : LocationsSelectionModel,
    KoinComponent {

    private val profileRepository by inject<ProfileRepository>()
    private val meetingsRepository by inject<MeetingsLocationDao>()
    private val locationsApi by inject<MeetingApi>()

    /**
     * replay = 1 lets a collector that attaches late still receive the last state and list.
     */
    private val stateFlow = MutableSharedFlow<MeetingsLocationsSelection.State>(replay = 1)
    private val listFlow = MutableSharedFlow<List<ModularItem>>(replay = 1)

    /**
     * Sentinel for "nothing chosen", matched by equality; load() turns it into an empty location
     * and the fallback in loadData replaces it.
     */
    private val noneLocation = Location(-1, "", true)
    /**
     * Stays null until selectInitialLocation runs, and filterNotNull holds the combine back until
     * then.
     */
    private val selectedLocation = MutableStateFlow<Location?>(null)

    private val scope = mainScope()
    /**
     * Makes repeated refresh() calls keep whatever the user has picked.
     */
    private var initialized = false

    /**
     * Last typed name seen; null before the first emission, so that emission is never counted as
     * going from empty to non-empty.
     */
    private var locationQuery: String? = null

    private fun selectInitialLocation() {
        if (initialized) return
        val defaultLocation = meetingDetails.location
        // A details location (12, "Hall") becomes a checked Location(12, "Hall"); no location
        // becomes noneLocation.
        selectedLocation.value =
            defaultLocation?.let { Location(it.id, it.name, true) } ?: noneLocation
        initialized = true
    }

    private fun loadData() {
        // Setting selectedLocation inside this block makes combine run again; the new id keeps
        // that next pass out of the null-id branch.
        combine(
            selectedLocation.filterNotNull(),
            locationsData(),
            locationLocal()
        ) { selectedLoc, locations, locationQuery ->
            val list = arrayListOf<ModularItem>()

            val firstLocation = meetingDetails.firstLocation
            // A selected location without id gets either the imported or the typed id.
            if (selectedLoc.id == null) {
                val isImported = firstLocation != null && selectedLoc.name == firstLocation.name
                // If the imported name equals the typed text, the typed row stands for it:
                // imported "Lobby" with query "Lobby" selects TYPED_LOCATION_ID.
                val isImportedSameAsTyped = firstLocation?.name == locationQuery
                selectedLocation.value =
                    when {
                        isImported && !isImportedSameAsTyped -> selectedLoc.copy(id = IMPORTED_LOCATION_ID)
                        else -> selectedLoc.copy(id = TYPED_LOCATION_ID)
                    }
            }

            // Shown on top of the list only if there are existing locations.
            if (locations.isNotEmpty()) {
                list += LoadingItem
            }
            for ((id, name) in locations) {
                // Only the row whose id matches the selection is checked.
                list += Location(id, name, selectedLoc.id == id)
            }

            // Imported location, if it isn't already listed.
            if (firstLocation != null) {
                val importedId = firstLocation.id
                val importedName = firstLocation.name

                // A listed imported row is only needed for a confirmed meeting whose imported id
                // is absent from the API results.
                val show = when {
                    // Confirmed meeting with location, but it's not on the list.
                    importedId != null &&
                            meetingDetails.status == MeetingDetailsScopeModel.Status.CONFIRMED ->
                        locations.none { (id) -> id == importedId }

                    // Other situations, when there shouldn't be a listed imported item
                    else -> false
                }
                if (show) {
                    list += Location(importedId, importedName, importedId == selectedLoc.id)
                } else if (importedId == null && importedName != locationQuery) {
                    // User manually entered the location when creating a meeting
                    list += EmptyItem
                    // The imported entry has no id of its own, so it uses IMPORTED_LOCATION_ID; it
                    // is skipped when it equals the typed text, which the typed row already shows.
                    list += Location(IMPORTED_LOCATION_ID, importedName, selectedLoc.id == IMPORTED_LOCATION_ID)
                }
            }

            // Location typed by the user
            list += HeaderLocal(locationQuery.isEmpty())
            if (locationQuery.isEmpty()) {
                list += RetryItem
            } else {
                list += Location(TYPED_LOCATION_ID, locationQuery, selectedLoc.id == TYPED_LOCATION_ID)
            }

            // Fallback - select something
            if (selectedLocation.value == noneLocation) {
                // The first API location wins, then the typed text; assigning here starts another
                // pass that renders the new selection.
                val firstExisting = locations.firstOrNull()
                if (firstExisting != null) {
                    selectedLocation.value = Location(firstExisting.first, firstExisting.second, true)
                } else if (locationQuery.isNotEmpty()) {
                    selectedLocation.value = Location(TYPED_LOCATION_ID, locationQuery, true)
                }
            }

            list
        }

            .onStart { stateFlow.emit(MeetingsLocationsSelection.State.LOADING) }
            .catch { e ->
                if (e is ApiException) stateFlow.emit(MeetingsLocationsSelection.State.SERVER_ERROR)
                else stateFlow.emit(MeetingsLocationsSelection.State.LOADING_ERROR)
            }
            .onEach { items ->
                listFlow.emit(items)
                // The list is emitted before SUCCESS, so a collector reacting to SUCCESS finds the
                // new list in the replay cache.
                stateFlow.emit(MeetingsLocationsSelection.State.SUCCESS)
            }
            .launchIn(scope)
    }

    /**
     * With a real date, only that date's locations are fetched, otherwise all. Entries without an
     * id are dropped and null names become "". The flow emits once, so later passes come from the
     * other inputs.
     */
    private fun locationsData() =
        meetingDetails.date
            .takeIf { it != MeetingDetailsScopeModel.emptyDate }
            ?.date
            ?.let { selectedDate ->
                flow {
                    emit(
                        locationsApi.getLocationsForDate(selectedDate)
                            .mapNotNull { location -> location.id?.let { it to (location.name ?: "") } }
                    )
                }
            } ?: flow {
            emit(
                locationsApi.getLocations()
                    .mapNotNull { location -> location.id?.let { it to (location.name ?: "") } }
            )
        }

    /**
     * flatMapLatest switches to the new profile's stored name whenever the profile id changes; a
     * missing name becomes "".
     */
    private fun locationLocal() =
        profileRepository.observeProfileId(eventId)
            .flatMapLatest(meetingsRepository::observeLocationName)
            .map { it.orEmpty() }
            .onEach {
                val prevQuery = locationQuery
                val typed = selectedLocation.value?.id == TYPED_LOCATION_ID
                // Typed text replaces the selection when the typed row was selected and the text
                // changed, or when the text went from "" to something: "" then "Cafe" selects
                // TYPED "Cafe".
                val changed = typed && prevQuery != it
                val newNonEmpty = prevQuery != null && prevQuery.isEmpty() && it.isNotEmpty()
                if (changed || newNonEmpty) {
                    selectedLocation.value = Location(TYPED_LOCATION_ID, it, true)
                }
            }
            .onEach {
                // Clearing the text while the typed row is selected drops to noneLocation, letting
                // the fallback pick another entry.
                if (it.isEmpty() && selectedLocation.value?.id == TYPED_LOCATION_ID) {
                    selectedLocation.value = noneLocation
                }
                // Updated last, so the previous onEach still compared against the earlier value.
                locationQuery = it
            }

    override fun refresh() {
        selectInitialLocation()
        // Stops the previous combine so two collectors never emit into the same flows.
        scope.coroutineContext.cancelChildren()
        loadData()
    }

    /**
     * flowOn moves the upstream work to IO, and identical consecutive lists are sent once.
     */
    override val items
        get() = listFlow.distinctUntilChanged().flowOn(Dispatchers.IO)

    override val state
        get() = stateFlow.distinctUntilChanged().flowOn(Dispatchers.IO)

    override fun selectLocation(location: Location) {
        selectedLocation.value = location
    }

    override fun load() {
        val l = selectedLocation.value
        meetingDetails.location =
            if (l != null && l != noneLocation) {
                when (l.id) {
                    // The internal negative ids are cleared so only real location ids reach
                    // meetingDetails, with the name kept.
                    TYPED_LOCATION_ID, IMPORTED_LOCATION_ID ->
                        MeetingDetailsScopeModel.Location(null, l.name)
                    else ->
                        MeetingDetailsScopeModel.Location(l.id, l.name)
                }
            } else {
                // No selection, or the sentinel, saves the empty location.
                MeetingDetailsScopeModel.emptyLocation
            }
    }

    override fun unsubscribe() {
        // The children only: the cached list view's next attach loads into the same scope.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Both ids differ from the -1 used by noneLocation, so the three sentinels stay apart.
     */
    companion object {
        // Id of the location typed by the user.
        private const val TYPED_LOCATION_ID = -5L

        // Id of the imported location that has no id of its own.
        private const val IMPORTED_LOCATION_ID = -6L
    }
}
