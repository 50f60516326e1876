package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.g_2
import kotlinx.coroutines.flow.d_2

/**
 * Source of screen state and list items, plus load, refresh, selection and unsubscribe actions.
 */
internal interface LocationsSelectionModel {

    fun getEventId(): Long

    fun getState(): d_2<MeetingsLocationsSelection.State>

    fun getItems(): d_2<List<g_2>>

    fun load()

    fun refresh()

    fun selectLocation(location: Location)

    fun unsubscribe()

}
