/*
 * Builds a Task that replaces the ContentVersion record for the event and content locale by
 * deleting the existing one and then inserting the request's version.
 */
package com.syrefen.service.update.writer

import com.syrefen.db.ContentVersion
import com.syrefen.db.ContentVersionQueries
import com.syrefen.db.Task
import com.syrefen.service.update.EventDataRequest

internal fun writeVenue(
    data: EventDataRequest,
    queries: ContentVersionQueries
): Task = object : Task {
    override suspend fun execute() {
        queries.delete(data.eventId, data.contentLocale)
        queries.insert(ContentVersion(data.eventId, data.contentLocale, data.version))
    }
}
