package com.syrefen.events

/** Synchronization controller. */
internal interface EventSyncController {

    /** Runs the synchronization of the [eventId]. */
    suspend fun sync(eventId: Long)

    /** Starts the synchronization. */
    fun start()

    /** Stops the synchronization. */
    fun stop()

    /** Closes the synchronization. */
    fun close()
}
