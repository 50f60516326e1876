/*
 * Observes schedules between a start and end date as a stream of headed lists.
 */
package com.syrefen.ui.schedule.modal

import app.agenda.ListWithHeaders
import android.content.Context
import kotlinx.coroutines.flow.Flow

internal interface ScheduleSource {

    fun observeSchedules(context: Context, startDate: Long, endDate: Long): Flow<ListWithHeaders>
}
