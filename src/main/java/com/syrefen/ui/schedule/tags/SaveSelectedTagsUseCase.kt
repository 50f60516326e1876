/*
 * Saves an event's chosen tag ids in a suspending call, returning a Boolean.
 */
package com.syrefen.ui.schedule.tags

interface SaveSelectedTagsUseCase {

    suspend fun saveTags(eventId: Long, tagIds: Collection<Long>): Boolean
}

