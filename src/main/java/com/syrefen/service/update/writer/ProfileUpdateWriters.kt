package com.syrefen.service.update.writer

import com.syrefen.db.Task
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.ProfileFieldGroupsResult

/**
 * An empty result gives Task.noOp instead of a save, so stored field groups for this event and
 * locale are left untouched.
 */
internal fun createWriter(
    request: EventDataRequest,
    data: ProfileFieldGroupsResult,
    repository: ProfileLocalStorage
) = when (data) {
    is ProfileFieldGroupsResult.ProfileFieldGroupsSuccess -> object : Task {
        override suspend fun execute() = repository.saveFieldGroups(
            request.eventId,
            request.contentLocale,
            data.groups
        )
    }

    is ProfileFieldGroupsResult.ProfileFieldGroupsEmpty -> Task.noOp
}
