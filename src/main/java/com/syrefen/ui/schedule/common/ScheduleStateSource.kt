package com.syrefen.ui.schedule.common

import kotlinx.coroutines.flow.Flow

/**
 * Implementations expose the schedule state as a Flow of Boolean values.
 */
internal interface ScheduleStateSource {

    fun observeState(): Flow<Boolean>
}
