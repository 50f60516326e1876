package com.syrefen.auth.data

/**
 * Remembers, per event, that sign-in was done or skipped, so the sign-in screens are not offered
 * again unless the event requires them.
 */
interface AuthSettingsStore {

    fun markRegistrationSkipped(eventId: Long)

    fun isRegistrationSkipped(eventId: Long): Boolean
}
