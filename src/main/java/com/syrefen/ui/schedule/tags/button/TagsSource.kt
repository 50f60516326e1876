/*
 * Source of an event's tags as a stream of lists.
 */
package com.syrefen.ui.schedule.tags.button

import com.syrefen.db.TagRecord
import kotlinx.coroutines.flow.Flow

interface TagsSource {

    fun observeTags(eventId: Long): Flow<List<TagRecord>>
}
