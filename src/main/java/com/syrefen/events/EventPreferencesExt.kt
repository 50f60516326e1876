package com.syrefen.events

/** The string stored under [key] for [eventId], or null when none is stored. */
internal fun EventPreferences.getStringOrNull(eventId: Long, key: String): String? =
    getString(eventId, key, null)
