/*
 * Holds an event locales store and an event settings store as EventContent, with no behavior of
 * its own.
 */
package com.syrefen.events

internal class EventContentRepository(
    private val locales: EventLocalesStore,
    private val settings: EventSettingsStore
) : EventContent
