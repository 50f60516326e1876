/*
 * Suspending lookup of the current date for an event by id.
 */
package com.syrefen.ui.schedule.modal

import java.util.Date

interface ServerTimeSource {

    suspend fun getCurrentDate(eventId: Long): Date
}
