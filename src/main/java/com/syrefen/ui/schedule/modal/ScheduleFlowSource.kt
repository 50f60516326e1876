/*
 * Supplies a stream of schedule lists with headers for a start and end date range.
 */
package com.syrefen.ui.schedule.modal

import app.agenda.ListWithHeaders
import android.content.Context
import kotlinx.coroutines.flow.Flow

internal interface ScheduleFlowSource {

    fun observeScheduleUpdates(context: Context, startDate: Long, endDate: Long): Flow<ListWithHeaders>
}
