/*
 * The contract for interval settings state. It exposes a one-off event stream and item lists for
 * intervals and days, follows start, pause, resume and destroy calls, and offers suspending save,
 * discard, validate and leave checks.
 */
package com.syrefen.meetings.ui.intervals

import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.flow.Flow

interface IntervalsModel {

    val meetingId: Long

    fun events(): Flow<IntervalsSettingsEvent>

    fun isSaving(): Boolean

    fun intervalsFlow(): Flow<List<ModularItem>>

    fun daysFlow(): Flow<List<ModularItem>>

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
