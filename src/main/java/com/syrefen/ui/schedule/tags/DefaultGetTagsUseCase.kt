/*
 * Streams the tags of one event in one locale, kept live by two database queries that are read on
 * the IO dispatcher. The tag-list query and a single-value count query are combined, so a change
 * in either one reruns the filter and emits a new list.
 */
package com.syrefen.ui.schedule.tags

import com.syrefen.db.SessionTagDao
import com.syrefen.db.TagRecord
import com.syrefen.db.TagQueries
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

internal class DefaultGetTagsUseCase(
    private val sessionTags: SessionTagDao,
    private val allTags: TagQueries
) : TagsDao {

    override fun observeTags(eventId: Long, locale: String): Flow<List<TagRecord>> {
        val tagsFlow =
            allTags.selectTag(eventId, locale, -1L)
                .asFlow()
                .mapToList(Dispatchers.IO)

        val checkedTags =
            sessionTags.selectIdsByEvent(-1L, eventId, locale)
                .asFlow()
                .mapToOne(Dispatchers.IO)

        // A tag whose serverId is -1 is kept only while the count is above zero. For example, with
        // a count of 0 that tag is dropped and every other tag passes.
        val filteredTags = tagsFlow.combine(checkedTags) { tags, checkedTagsCount ->
            tags.filter { it.serverId != -1L || checkedTagsCount > 0 }
        }.flowOn(Dispatchers.IO)

        return filteredTags
    }
}
