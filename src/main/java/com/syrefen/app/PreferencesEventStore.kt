/*
 * Keeps the current event id in app preferences and mirrors it in a state flow for observers.
 */
package com.syrefen.app

import kotlinx.coroutines.flow.MutableStateFlow

private const val CURRENT_EVENT_ID = "event.current"

internal class PreferencesEventStore(private val preferences: AppPreferences) : EventIdStore {

    /**
     * -1 means no current event. The flow starts at the stored id and changes only through setCurrentEventId.
     */
    private val eventIdFlow = MutableStateFlow(preferences.getLong(CURRENT_EVENT_ID, -1L))

    override fun setCurrentEventId(id: Long?) {
        if (id != null) {
            preferences.setLong(CURRENT_EVENT_ID, id)
        } else {
            preferences.remove(CURRENT_EVENT_ID)
        }
        // A null id is published as -1, the same default the getter reads once the key is removed.
        eventIdFlow.value = id ?: -1L
    }

    /**
     * Reads preferences on every access, not the flow.
     */
    override val currentEventId: Long
        get() = preferences.getLong(CURRENT_EVENT_ID, -1L)

    override fun observeCurrentEventId(): MutableStateFlow<Long> = eventIdFlow

    companion object
}
