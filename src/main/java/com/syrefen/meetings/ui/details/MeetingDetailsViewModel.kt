/*
 * Screen state exposed as flows, plus plain intent calls and suspend calls for title, saving,
 * deleting, cancelling and attendance.
 */
package com.syrefen.meetings.ui.details

import com.syrefen.meetings.MeetingAction
import kotlinx.coroutines.flow.Flow

internal interface MeetingDetailsViewModel {

    suspend fun getTitle(): String

    fun pickTheme()

    fun pickLocation()

    /**
     * Emits DetailsCommand values such as DateState, not bare dates, so hint and highlight flags
     * travel with the date.
     */
    fun observeDate(): Flow<DetailsCommand>

    fun observeHints(): Flow<HintState>

    fun observeTheme(): Flow<ThemeState>

    fun observeAlerts(): Flow<ActionState>

    fun observeEvents(): Flow<Attendee>

    fun save()

    fun delete()

    fun hideHints()

    val attendeeId: Long

    /**
     * Unlike save, this suspends, so callers must invoke it from a coroutine.
     */
    suspend fun saveDetails()

    suspend fun checkAttendance(): Boolean

    fun observeMessages(): Flow<DetailsMessage>

    fun observeActions(): Flow<DetailsAction>

    fun observeLocation(): Flow<LocationState>

    fun setSaveEnabled(isEnabled: Boolean)

    fun onStart()

    fun onStop()

    suspend fun confirmDelete()

    val eventId: Long

    fun updateLocation(location: String)

    suspend fun cancelEdit()

    val action: MeetingAction

    fun showDatePicker()

    fun showHints()
}
