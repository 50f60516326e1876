/*
 * Turns a strings read result into a deferred Task that saves the strings for the request's event
 * and content locale, or into the no-op task if the result is empty.
 */
package com.syrefen.service.update.writer

import com.syrefen.events.EventStringsStore
import com.syrefen.db.Task
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.StringsResult
import com.syrefen.service.update.reader.StringsResult.StringsEmpty
import com.syrefen.service.update.reader.StringsResult.StringsSuccess

internal fun writeData(
    request: EventDataRequest,
    data: StringsResult,
    repository: EventStringsStore
): Task = when (data) {
    is StringsEmpty -> Task.noOp
    is StringsSuccess -> object : Task {
        // Nothing is saved until execute runs.
        override suspend fun execute() = repository.saveStrings(request.eventId, request.contentLocale, data.strings)
    }
}
