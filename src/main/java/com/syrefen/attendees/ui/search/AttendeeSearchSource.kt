/*
 * Defines what a search screen needs: paged attendee results for a query, a callback for each raw
 * page, and a way back.
 */
package com.syrefen.attendees.ui.search

import androidx.paging.PagingData
import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.Page
import com.syrefen.attendees.data.AttendeeItem
import kotlinx.coroutines.flow.Flow

interface AttendeeSearchSource {

    fun searchAttendees(query: String, onPage: (Page<Attendees.Item>) -> Unit): Flow<PagingData<AttendeeItem>>

    fun goBack()

}
