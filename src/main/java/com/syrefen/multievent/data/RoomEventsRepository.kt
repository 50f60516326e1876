/*
 * Stores events through a DAO and keeps each event's id-to-public-id pair in a separate config
 * table. mergeEvents and saveEvents both follow the same order. First, withPublicIds fills missing
 * ids on incoming events from stored events with the same uuid. Then savePublicIds records the id
 * pairs, and only then are the events written. mergeEvents looks up only the incoming uuids and
 * inserts, while saveEvents compares against every stored event and replaces the stored set.
 */
package com.syrefen.multievent.data

import com.syrefen.db.ConfigDao
import com.syrefen.db.EventPublicId

internal class RoomEventsRepository(
    private val eventsDao: EventsDao,
    private val eventsPublicIds: ConfigDao,
) : EventsRepository {
    override suspend fun getAllEvents(): List<Event> = eventsDao.getAllEvents()

    /**
     * Reads the uuid stored for this id; executeAsOne expects exactly one row and throws
     * otherwise.
     */
    override suspend fun getEventUuid(id: Long): String =
        eventsPublicIds.selectConfigValue(id).executeAsOne()

    /**
     * A hash set, so duplicate uuids in the input are looked up once.
     */
    private fun uuidsOf(events: List<Event>): Set<String> = events.asSequence().map { it.uuid }.toHashSet()

    override suspend fun getEventsByUuids(uuids: Collection<String>): List<Event> = eventsDao.getEventsByIds(uuids)

    override suspend fun searchEvents(query: String): List<Event> = eventsDao.searchEvents("%%${query}%%")

    override suspend fun mergeEvents(events: List<Event>): List<Event> {
        val newEventsUuids = uuidsOf(events)
        val newEventsWithPublicIds = eventsDao.getEventsByIds(newEventsUuids)
        val mergedEvents = events.withPublicIds(newEventsWithPublicIds)

        mergedEvents.savePublicIds()
        eventsDao.insertEvents(mergedEvents)
        return mergedEvents
    }

    override suspend fun saveEvents(events: List<Event>) {
        val existingEvents = eventsDao.getAllEvents()
        val mergedEvents = events.withPublicIds(existingEvents)

        mergedEvents.savePublicIds()
        eventsDao.replaceEvents(mergedEvents)
    }

    override suspend fun getEvent(id: Long): Event? = eventsDao.getEventById(id)

    // Copies the public ids of already known events (matched by uuid) into events that lack them.
    private fun List<Event>.withPublicIds(existingEvents: List<Event>): List<Event> {
        val existingEventsMap = existingEvents.associateBy { it.uuid }
        return map {
            val existingEvent = existingEventsMap[it.uuid]
            // Only events without an eventId are filled. For example, uuid "a" with a null eventId
            // and a stored "a" holding eventId 5 becomes a copy with 5 and its public id, while an
            // event that already has an id is kept as is.
            if (it.eventId == null && existingEvent != null) {
                it.copy(
                    eventId = existingEvent.eventId,
                    eventPublicId = existingEvent.eventPublicId,
                )
            } else {
                it
            }
        }
    }

    private fun List<Event>.savePublicIds() = eventsPublicIds.transaction {
        forEach {
            // A pair is written only when both ids are present; events missing either are skipped.
            val eventId = it.eventId ?: return@forEach
            val eventPublicId = it.eventPublicId ?: return@forEach
            eventsPublicIds.setObserver(EventPublicId(eventId, eventPublicId))
        }
    }
}
