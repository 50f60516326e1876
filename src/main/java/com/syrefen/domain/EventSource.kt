package com.syrefen.domain

import kotlinx.coroutines.flow.Flow

/**
 * Reactive source of an event's data for a given locale.
 */
interface EventSource {

    /**
     * The locale picks which localized data the ScheduleWindow emissions carry.
     */
    fun observeEvent(eventId: Long, locale: String): Flow<ScheduleWindow>
}
