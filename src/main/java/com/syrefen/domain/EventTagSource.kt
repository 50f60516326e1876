package com.syrefen.domain

import kotlinx.coroutines.flow.Flow

/**
 * Reactive source of the tag ids of an event.
 */
interface EventTagSource {

    /**
     * Each emission is the complete list of tag ids for the event.
     */
    fun observeEventTags(eventId: Long): Flow<List<Long>>
}
