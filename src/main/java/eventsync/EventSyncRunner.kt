package eventsync

import com.syrefen.events.EventSyncController

/** Bound by eventsModule as one per app; nothing asks for it, so it only holds the event sync it is built with. */
internal class EventSyncRunner(private val eventSync: EventSyncController)
