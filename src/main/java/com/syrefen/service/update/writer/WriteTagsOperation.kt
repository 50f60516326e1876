/*
 * Turns a tags read result into a Task. An empty result gives the no-op task; otherwise the mapped
 * tags for the event and content locale are rewritten in one transaction, following the same
 * pattern as the session writes.
 */
package com.syrefen.service.update.writer

import com.syrefen.db.TagQueries
import com.syrefen.db.Task
import com.syrefen.db.chunked
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.TagsResult
import com.syrefen.service.update.reader.TagsResult.TagsEmpty
import com.syrefen.service.update.reader.TagsResult.TagsSuccess
import app.mapper.mapTags

internal fun writeTagsOperation(
    request: EventDataRequest,
    data: TagsResult,
    tagQueries: TagQueries
): Task = when (data) {
    is TagsEmpty -> Task.noOp
    is TagsSuccess -> object : Task {
        override suspend fun execute() {
            val originalTags = data.tags
            val tags = originalTags.mapTags(request.eventId, request.contentLocale)
            tagQueries.transaction {
                val ids = tags.map { it.serverId }
                // With no mapped tags, deleteTag clears them by event and content locale;
                // otherwise updateTagSelection is called once for each group of new server ids
                // produced by chunked(2).
                if (ids.isEmpty()) {
                    tagQueries.deleteTag(request.eventId, request.contentLocale)
                } else {
                    ids.chunked(2).forEach { values ->
                        tagQueries.updateTagSelection(request.eventId, request.contentLocale, values)
                    }
                }
                // Each mapped tag is inserted after the deletion or selection updates, whichever
                // branch ran.
                tags.forEach { tag -> tagQueries.insertTag(tag) }
            }
        }
    }
}
