/*
 * Contract for saving, reading, observing and removing per-event login credentials tied to a
 * profile, with a separate search token also kept per event.
 */
package com.syrefen.auth.data

import kotlinx.coroutines.flow.Flow

interface CredentialsStore {

    /**
     * Emptiness depends only on token and ignores profileId, so a credential with an empty token
     * counts as empty whatever its profile.
     */
    data class Credentials(val profileId: Long, val token: String) {
        val isEmpty: Boolean
            get() = token.isEmpty()
        val isNotEmpty: Boolean
            get() = token.isNotEmpty()
    }

    data class SearchCredentials(val token: String)

    suspend fun saveCredentials(eventId: Long, credentials: Credentials)

    suspend fun saveSearchCredentials(eventId: Long, credentials: SearchCredentials)

    suspend fun getCredentials(eventId: Long): Credentials?

    suspend fun getSearchCredentials(eventId: Long): SearchCredentials?

    fun observeCredentials(eventId: Long): Flow<Credentials>

    suspend fun removeCredentials(eventId: Long)

    suspend fun clearCredentials(eventId: Long)

    suspend fun getCredentialsForEvent(eventId: Long, profileId: Long): Credentials?

    suspend fun hasCredentials(eventId: Long): Boolean
}
