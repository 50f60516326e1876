/*
 * Data contract for location selection: event id, state and item streams, loading, refresh,
 * choosing a location and unsubscribing.
 */
package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.flow.Flow

internal interface LocationsSelectionModel {

    val eventId: Long

    val state: Flow<MeetingsLocationsSelection.State>

    val items: Flow<List<ModularItem>>

    fun load()

    fun refresh()

    fun selectLocation(location: Location)

    fun unsubscribe()

}
