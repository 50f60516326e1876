/*
 * Builds a Task that, when executed, calls updateLocale and then inserts a ContentLocale record
 * for the event.
 */
package com.syrefen.service.update.writer

import com.syrefen.db.ContentLocale
import com.syrefen.db.ContentLocaleDao
import com.syrefen.db.Task
import com.syrefen.service.update.EventDataRequest

internal fun writeEvent(
    data: EventDataRequest,
    queries: ContentLocaleDao
): Task = object : Task {
    override suspend fun execute() {
        queries.updateLocale(data.eventId, data.appLocale, data.contentLocale)
        // Argument order here is event, content locale, app locale, unlike the update call above.
        queries.insertContentLocale(ContentLocale(data.eventId, data.contentLocale, data.appLocale))
    }
}
