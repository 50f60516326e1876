/*
 * One read step of an event update for the profile field groups. It makes the same version check
 * as the other read steps and calls the profile API with the request's content path only when the
 * stored content is out of date.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.ProfileApi
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.EventVersionChecker
import com.syrefen.service.update.isUpToDate
import com.syrefen.service.update.reader.ProfileFieldGroupsResult.ProfileFieldGroupsEmpty
import com.syrefen.service.update.reader.ProfileFieldGroupsResult.ProfileFieldGroupsSuccess

/**
 * Reads the event's profile model, unless the stored content is current.
 */
internal class ReadProfileFieldsOperation(
    request: EventDataRequest,
    private val versions: EventVersionChecker,
    private val api: ProfileApi
) : ReadOperation<ProfileFieldGroupsResult>(request) {

    override suspend fun execute(): ProfileFieldGroupsResult =
        if (versions.isUpToDate(request)) {
            // Returned when the content is current, so no network call is made.
            ProfileFieldGroupsEmpty
        } else {
            ProfileFieldGroupsSuccess(api.getProfileFieldGroups(request.contentPath))
        }
}
