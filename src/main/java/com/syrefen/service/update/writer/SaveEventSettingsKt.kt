/*
 * Stores a request's event settings through the settings store, keyed by event id and content
 * locale.
 */
package com.syrefen.service.update.writer

import com.syrefen.events.EventSettingsStore
import com.syrefen.service.update.EventDataRequest
import logging.Logger

internal suspend fun saveEventSettings(
    request: EventDataRequest,
    settingsStore: EventSettingsStore
) {
    // Unforced requests write nothing, because the settings are treated as already current.
    if (!request.forced) {
        Logger.debug("EventDataWriter", "Skip saving EventSettings. They are up to date")
        return
    }

    Logger.debug("EventDataWriter", "Saving EventSettings")

    settingsStore.saveSettings(request.eventId, request.contentLocale, request.settings)
}
