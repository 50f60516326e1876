/*
 * Loads the tags at the request's content path unless the version checker reports the request up
 * to date, in which case it returns TagsEmpty without calling the API.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.TagApi
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.EventVersionChecker
import com.syrefen.service.update.isUpToDate
import com.syrefen.service.update.reader.TagsResult.TagsEmpty
import com.syrefen.service.update.reader.TagsResult.TagsSuccess

internal class ReadTagsOperation(
    request: EventDataRequest,
    private val versions: EventVersionChecker,
    private val api: TagApi
) : ReadOperation<TagsResult>(request) {

    override suspend fun execute(): TagsResult {
        if (versions.isUpToDate(request)) {
            return TagsEmpty
        }

        // Errors from the API are not caught here and reach the caller.
        val tags = api.getTags(request.contentPath)

        return TagsSuccess(tags)
    }
}
