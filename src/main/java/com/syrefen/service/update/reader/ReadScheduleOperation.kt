/*
 * Returns ScheduleEmpty without any network call when the version checker reports the request as
 * up to date. Otherwise it fetches the schedule from the request's content path.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.EventApi
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.EventVersionChecker
import com.syrefen.service.update.isUpToDate

internal class ReadScheduleOperation(
    request: EventDataRequest,
    private val versions: EventVersionChecker,
    private val api: EventApi,
) : ReadOperation<ScheduleResult>(request) {

    override suspend fun execute() = if (versions.isUpToDate(request)) ScheduleResult.ScheduleEmpty
    else ScheduleResult.ScheduleSuccess(api.getSchedule(request.contentPath))
}
