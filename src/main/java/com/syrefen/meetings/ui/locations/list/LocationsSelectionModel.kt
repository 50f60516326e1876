package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.flow.Flow

/**
 * Source of screen state and list items, plus load, refresh, selection and unsubscribe actions.
 */
internal interface LocationsSelectionModel {

    fun getEventId(): Long

    fun getState(): Flow<MeetingsLocationsSelection.State>

    fun getItems(): Flow<List<ModularItem>>

    fun load()

    fun refresh()

    fun selectLocation(location: Location)

    fun unsubscribe()

}
