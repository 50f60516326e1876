/*
 * Fetches the event's global map from the content path only when a map component is enabled and
 * the version checker finds the request out of date. Otherwise it returns MapEmpty without a
 * network call.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.IndoorMapApi
import com.syrefen.api.content.entities.hasEnabledMap
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.EventVersionChecker
import com.syrefen.service.update.isUpToDate

internal class ReadGlobalMapOperation(
    request: EventDataRequest,
    private val versions: EventVersionChecker,
    private val api: IndoorMapApi
) : ReadOperation<MapResult>(request) {

    override suspend fun execute() =
        if (!request.settings.components.hasEnabledMap() || versions.isUpToDate(request)) {
            MapResult.MapEmpty
        } else {
            val map = api.getGlobalMap(request.contentPath)
            MapResult.MapSuccess(map)
        }
}
