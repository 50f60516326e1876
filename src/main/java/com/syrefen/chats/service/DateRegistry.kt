package com.syrefen.chats.service

import java.util.Date

/**
 * Keeps track of what dates were requested in each room.
 */
class DateRegistry {

    /**
     * Guarded by synchronizing on the map itself. Each room keeps its dates in insertion order.
     */
    private val dates = mutableMapOf<String, LinkedHashSet<Date>>()

    fun clearRoom(roomId: String) {
        synchronized(dates) {
            // The room key stays in the map with an empty set.
            dates[roomId]?.clear()
        }
    }

    fun getDates(): Map<String, Set<Date>> = synchronized(dates) { dates.mapValues { LinkedHashSet(it.value) } }

    /**
     * Registers a date of a request for it's room.
     */
    fun addDate(request: MessagesRequest): Boolean {
        return synchronized(dates) {
            // Returns false when this date was already registered for the room.
            dates.getOrPut(request.roomId, { LinkedHashSet() }).add(request.fromDate)
        }
    }

    fun removeDate(request: MessagesRequest) {
        synchronized(dates) {
            dates[request.roomId]?.remove(request.fromDate)
        }
    }
}
