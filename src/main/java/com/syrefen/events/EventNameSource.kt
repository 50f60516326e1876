package com.syrefen.events

/** Returns a current event name. */
public interface EventNameSource {

    /**
     * The result is nullable, so callers must handle an event without a name.
     */
    public suspend fun getEventName(eventId: Long): String?
}
