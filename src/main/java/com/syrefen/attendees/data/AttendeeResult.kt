/*
 * Sealed attendee load states: Loading, Idle, and NotFound or Error, each wrapping a Throwable.
 */
package com.syrefen.attendees.data

sealed interface AttendeeResult {

    object Loading : AttendeeResult

    object Idle : AttendeeResult

    data class NotFound(val throwable: Throwable) : AttendeeResult

    data class Error(val throwable: Throwable) : AttendeeResult

}
