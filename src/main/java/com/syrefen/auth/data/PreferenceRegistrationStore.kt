/*
 * Keeps a per-event flag recording whether registration was skipped, stored as a boolean in the
 * event-scoped preferences under one fixed key.
 */
package com.syrefen.auth.data

import com.syrefen.events.EventPreferences

internal class PreferenceRegistrationStore(private val preferences: EventPreferences) : AuthSettingsStore {

    override fun markRegistrationSkipped(eventId: Long) {
        preferences.putBoolean(eventId, REGISTRATION_SKIPPED_KEY, true)
    }

    override fun isRegistrationSkipped(eventId: Long): Boolean {
        // Defaults to false, so an event that was never marked reads as not skipped.
        return preferences.getBoolean(eventId, REGISTRATION_SKIPPED_KEY, false)
    }

    companion object {
        private const val REGISTRATION_SKIPPED_KEY = "registration_skipped"
    }
}
