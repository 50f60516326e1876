/*
 * Contract for the modal schedule's data: streams of schedule rows and the title, plus a
 * suspending write of a session's checked flag.
 */
package com.syrefen.ui.schedule.modal

import app.agenda.ListWithHeaders
import com.syrefen.ui.schedule.common.ScheduleStateSource
import kotlinx.coroutines.flow.Flow

internal interface ModalScheduleModel : ScheduleStateSource {

    fun observeSchedule(): Flow<ListWithHeaders>

    fun observeTitle(): Flow<String>

    suspend fun setSessionChecked(sessionId: Long, isChecked: Boolean)
}
