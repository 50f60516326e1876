/*
 * The contract the presenter uses to load, save and remove an interval, plus a stream of screen
 * states.
 */
package com.syrefen.meetings.ui.interval

import java.util.Date
import kotlinx.coroutines.flow.Flow

internal interface IntervalSelectionModel {

    val state: Flow<MeetingsIntervalSelection.State>

    suspend fun getInterval(): Interval

    suspend fun save(selectedStart: Date, selectedEnd: Date)

    suspend fun remove()
}
