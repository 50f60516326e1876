package com.syrefen.service.update.writer

import com.syrefen.events.EventSettingsStore
import com.syrefen.service.update.EventDataRequest
import logging.Log

internal suspend fun saveEventSettings(
    request: EventDataRequest,
    settingsStore: EventSettingsStore
) {
    // Settings are saved only on forced requests; otherwise the call returns without writing
    // anything.
    if (!request.isForced) {
        Log.debug("EventDataWriter", "Skip saving EventSettings. They are up to date")
        return
    }

    Log.debug("EventDataWriter", "Saving EventSettings")

    settingsStore.saveSettings(request.eventId, request.contentLocale, request.settings)
}
