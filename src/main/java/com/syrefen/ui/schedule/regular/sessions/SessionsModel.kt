package com.syrefen.ui.schedule.regular.sessions

import app.agenda.ListWithHeaders
import filters.TagsFilter
import kotlinx.coroutines.flow.Flow
import java.util.Date

internal interface SessionsModel {

    fun getDays(): Flow<List<DayItem>>

    fun selectDay(day: Date)

    fun getLocations(): Flow<List<LocationItem>>

    fun selectLocation(locationId: Long)

    fun getSessions(): Flow<ListWithHeaders>

    /**
     * Unlike selectLocation, this suspends and takes an explicit selected state, so callers need a
     * coroutine.
     */
    suspend fun setLocationSelected(locationId: Long, selected: Boolean)

    fun getFilters(): TagsFilter

    fun clear()

    fun onDestroy()
}
