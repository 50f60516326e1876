/*
 * Streams the tag records of one event that match a query string.
 */
package com.syrefen.ui.schedule.tags

import com.syrefen.db.TagRecord
import kotlinx.coroutines.flow.Flow

interface TagsDao {

    fun observeTags(eventId: Long, query: String): Flow<List<TagRecord>>
}
