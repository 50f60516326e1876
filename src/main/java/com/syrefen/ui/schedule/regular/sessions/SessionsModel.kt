/*
 * Declares the data side of the sessions screen: flows of day chips, location chips and the
 * headered session list, plus calls that change which day or location is selected.
 */
package com.syrefen.ui.schedule.regular.sessions

import app.agenda.ListWithHeaders
import analytics.AnalyticsEvents
import kotlinx.coroutines.flow.Flow
import java.util.Date

internal interface SessionsModel {

    val days: Flow<List<DayItem>>

    fun selectDay(day: Date)

    val locations: Flow<List<LocationItem>>

    fun selectLocation(locationId: Long)

    val sessions: Flow<ListWithHeaders>

    suspend fun setLocationSelected(locationId: Long, selected: Boolean)

    val filters: AnalyticsEvents

    fun clear()

    fun onDestroy()
}
