package com.syrefen.multievent.data

/**
 * Manages events' data.
 */
interface EventsRepository {
    /**
     * Returns all events available locally.
     */
    suspend fun getAllEvents(): List<Event>

    /**
     * Nullable here, although the Room implementation declares a non-null result.
     */
    suspend fun getEventUuid(id: Long): String

    suspend fun getEventsByUuids(uuids: Collection<String>): List<Event>

    suspend fun searchEvents(query: String): List<Event>

    /**
     * Callers should use the returned list, which may carry ids the input lacked.
     */
    suspend fun mergeEvents(events: List<Event>): List<Event>

    suspend fun saveEvents(events: List<Event>)

    /**
     * Retrieves event by its ID.
     *
     * @param id Event's ID.
     * @return [Event] or `null` if event with given [id] is not available locally.
     */
    suspend fun getEvent(id: Long): Event?
}
