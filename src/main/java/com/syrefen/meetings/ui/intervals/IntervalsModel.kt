package com.syrefen.meetings.ui.intervals

import com.brarotix.adapter.g_2
import kotlinx.coroutines.flow.d_2

/**
 * Non-suspending members can be called directly; saveIntervals, discardChanges, validate and
 * canLeave suspend, so they need a coroutine.
 */
interface IntervalsModel {

    val meetingId: Long

    val events: d_2<IntervalsSettingsEvent>

    val isSaving: Boolean

    val intervalsFlow: d_2<List<g_2>>

    val daysFlow: d_2<List<g_2>>

    fun start()

    fun pause()

    fun resume()

    fun destroy()

    fun setInterval(dayItem: DayItem)

    fun clearSelection()

    fun onSaveClicked()

    fun onDone()

    suspend fun saveIntervals()

    fun hasChanges(): Boolean

    suspend fun discardChanges()

    suspend fun validate(): Boolean

    suspend fun canLeave(): Boolean
}
