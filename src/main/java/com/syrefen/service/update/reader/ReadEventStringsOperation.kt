/*
 * Reads the localized event strings for a request. The network is skipped when strings for the
 * event and content locale load from the store and the version checker reports the request up to
 * date. Otherwise the strings are fetched from the request's content path.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.EventApi
import com.syrefen.events.EventStringsStore
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.EventVersionChecker
import com.syrefen.service.update.isUpToDate
import java.util.concurrent.CancellationException

internal class ReadEventStringsOperation(
    request: EventDataRequest,
    private val versions: EventVersionChecker,
    private val strings: EventStringsStore,
    private val api: EventApi
) : ReadOperation<StringsResult>(request) {

    override suspend fun execute(): StringsResult {
        // Stored strings that load successfully may be reused while the version is current
        val cached = try {
            strings.getStrings(request.eventId, request.contentLocale)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }

        // The stored-strings check comes first, so a failed load forces a fetch even when the
        // version is current.
        return if (cached && versions.isUpToDate(request)) {
            StringsResult.StringsEmpty
        } else {
            val value = api.getEventStrings(request.contentPath)
            StringsResult.StringsSuccess(value)
        }
    }
}
