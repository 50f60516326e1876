/*
 * Supplies one event's regular schedule as a stream of values.
 */
package com.syrefen.ui.schedule.regular.sessions

import kotlinx.coroutines.flow.Flow

interface GetRegularScheduleUseCase {

    fun getSchedule(eventId: Long): Flow<RegularSchedule>
}

