/*
 * Data side for the info presenter: load and release bracket its use, observeItems streams list
 * rows, and getAttendee may return null.
 */
package com.syrefen.attendees.ui.details.info

import com.syrefen.attendees.data.AttendeeContacts
import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.flow.Flow

internal interface AttendeeInfoModelContract {

    val eventId: Long

    fun load()
    fun release()

    fun observeItems(): Flow<List<ModularItem>>
    suspend fun getAttendee(): AttendeeContacts?
    fun updateTitle(title: String)
}
