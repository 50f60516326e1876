/*
 * One read step of an event update for the indoor map images and pins. It asks the version checker
 * about the request first. It calls the API with the request's content path only when the stored
 * content is out of date.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.IndoorMapApi
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.EventVersionChecker
import com.syrefen.service.update.isUpToDate
import com.syrefen.service.update.reader.IndoorMapInfoResult.IndoorMapInfoEmpty
import com.syrefen.service.update.reader.IndoorMapInfoResult.IndoorMapInfoSuccess

/**
 * Reads the indoor map images and their pins, unless the stored content is current.
 */
internal class ReadIndoorMapCollectionOperation(
    request: EventDataRequest,
    private val versions: EventVersionChecker,
    private val api: IndoorMapApi
) : ReadOperation<IndoorMapInfoResult>(request) {

    override suspend fun execute(): IndoorMapInfoResult =
        if (versions.isUpToDate(request)) {
            // Returned when the content is current, so no network call is made.
            IndoorMapInfoEmpty
        } else {
            IndoorMapInfoSuccess(api.getIndoorMapInfos(request.contentPath))
        }
}
