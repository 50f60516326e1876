package com.syrefen.ui.schedule.common

import kotlinx.coroutines.flow.d_2

/**
 * Implementations expose the schedule state as a d_2 of Boolean values.
 */
internal interface ScheduleStateSource {

    fun observeState(): d_2<Boolean>
}
