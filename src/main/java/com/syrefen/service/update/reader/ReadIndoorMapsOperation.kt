/*
 * One read step of an event update for the indoor maps. When the checker finds the request
 * current, the step returns the empty result. Otherwise it fetches the maps from the request's
 * content path.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.IndoorMapApi
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.EventVersionChecker
import com.syrefen.service.update.isUpToDate
import com.syrefen.service.update.reader.IndoorMapResult.IndoorMapEmpty
import com.syrefen.service.update.reader.IndoorMapResult.IndoorMapSuccess

/**
 * Reads the indoor maps, unless the stored content is current.
 */
internal class ReadIndoorMapsOperation(
    request: EventDataRequest,
    private val versions: EventVersionChecker,
    private val api: IndoorMapApi
) : ReadOperation<IndoorMapResult>(request) {

    override suspend fun execute(): IndoorMapResult =
        if (versions.isUpToDate(request)) {
            // The current case makes no API call.
            IndoorMapEmpty
        } else {
            IndoorMapSuccess(api.getIndoorMaps(request.contentPath))
        }
}
