package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.Schedule
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Sealed. The internal constructor limits creating a success to this module.
 */
internal sealed interface ScheduleResult : ReadResult {

    object ScheduleEmpty : ScheduleResult

    class ScheduleSuccess internal constructor(val schedule: Schedule) : ScheduleResult
}
