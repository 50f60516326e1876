package com.syrefen.service.update

import com.syrefen.db.ContentVersionQueries
import java.util.Date

/**
 * Checks whether the stored event content for a locale is at least as new as the given version.
 */
class EventVersionChecker(private val queries: ContentVersionQueries) {

    fun isCurrent(eventId: Long, contentLocale: String, version: Date): Boolean {
        // A null result falls back to the epoch, so any later version counts as stale.
        val date = queries.selectVersion(eventId, contentLocale).executeAsOneOrNull() ?: Date(0)
        // Whole seconds only: stored 1999 ms against requested 1000 ms gives 1 >= 1, current.
        return date.time / 1000 >= version.time / 1000
    }
}
