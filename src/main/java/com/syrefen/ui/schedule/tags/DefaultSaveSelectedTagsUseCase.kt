/*
 * Replaces an event's stored tag selection with a new set of ids and reports whether anything
 * changed. The work runs on the IO dispatcher inside one database transaction, using the event's
 * default locale.
 */
package com.syrefen.ui.schedule.tags

import com.syrefen.db.MapPinDao
import com.syrefen.db.TagSelected
import com.syrefen.events.EventLocalesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultSaveSelectedTagsUseCase(
    private val locales: EventLocalesStore,
    private val tags: MapPinDao
) : SaveSelectedTagsUseCase {

    override suspend fun saveTags(eventId: Long, tagIds: Collection<Long>): Boolean =
        withContext(Dispatchers.IO) {
            val locale = locales.getDefaultLocale(eventId)
            var changed = false

            tags.transaction {
                val oldTagIds = tags.selectPin(eventId, locale).executeAsList().map { it.serverId }

                // Compared as sets, so order and repeats don't count: [2, 1] against stored [1, 2]
                // leaves the rows untouched and returns false.
                if (oldTagIds.toSet() != tagIds.toSet()) {
                    changed = true

                    // Old rows are cleared by event before the new ids are inserted, so the stored
                    // selection ends up as exactly the given ids.
                    tags.deletePin(eventId)

                    tagIds.forEach {
                        tags.insertMapPin(TagSelected(it, eventId))
                    }
                }
            }

            changed
        }
}
