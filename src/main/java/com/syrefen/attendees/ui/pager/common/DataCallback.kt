/*
 * Callbacks a page uses to open attendee details or the agenda.
 */
package com.syrefen.attendees.ui.pager.common

import com.syrefen.attendees.data.AttendeeItem

interface DataCallback {

  fun openDetails(attendee: AttendeeItem)

  fun openAgenda()
}
