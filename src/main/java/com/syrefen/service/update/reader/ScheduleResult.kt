package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.Schedule
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Not sealed. The internal constructor limits creating a success to this module.
 */
internal interface ScheduleResult : ReadResult {

    object ScheduleEmpty : ScheduleResult

    class ScheduleSuccess internal constructor(val schedule: Schedule) : ScheduleResult
}
