/*
 * Keeps each event's login credentials in event-scoped preferences and publishes them as live
 * streams. Per event, a profile id entry points to an attendee token stored under a key built from
 * that id, and a separate search token is stored alongside. Each event gets one cached state flow,
 * created on first use under a mutex and seeded from preferences. saveCredentials and
 * removeCredentials write preferences first and then update that flow, so observers see the
 * change. Preference reads and writes run on the IO dispatcher.
 */
package com.syrefen.auth.data

import android.util.LongSparseArray
import androidx.core.util.set
import com.syrefen.events.EventPreferences
import com.syrefen.events.getStringOrNull
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

internal class DefaultAuthTokensRepository(
    private val eventPreferences: EventPreferences
) : CredentialsStore {

    /**
     * Holds at most one flow per event id, kept for the repository's lifetime and read or written
     * only while holding mutex.
     */
    private val credentialsChannels = LongSparseArray<MutableStateFlow<CredentialsStore.Credentials>>()
    private val mutex = Mutex()

    /**
     * Stands for "no credentials": profile -1 matches the sentinel used for a missing stored
     * profile.
     */
    private fun createEmptyCredentials(): CredentialsStore.Credentials = CredentialsStore.Credentials(
        profileId = -1,
        token = ""
    )

    override fun observeCredentials(eventId: Long): Flow<CredentialsStore.Credentials> {
        // Event -1 gets a one-shot flow and never creates a cache entry. Other ids look up the
        // channel only when collected, and flatMapLatest then forwards every later value of that
        // state flow.
        return if (eventId == -1L) flowOf(createEmptyCredentials()) else flow {
            emit(getCredentialsChannel(eventId))
        }.flatMapLatest {
            it
        }
    }

    override suspend fun getCredentials(eventId: Long) = withContext(Dispatchers.IO) {
        val storedProfile = eventPreferences.getLong(eventId, PREF_PROFILE_KEY, -1L)

        if (storedProfile == -1L) {
            null
        } else {
            getCredentialsForEvent(eventId, storedProfile)
        }
    }

    override suspend fun getCredentialsForEvent(eventId: Long, profileId: Long): CredentialsStore.Credentials? =
        withContext(Dispatchers.IO) {
            // For profile 42 the key becomes "auth.token.attendee-42". Locale.US fixes how the
            // number is formatted.
            val attendeeToken = eventPreferences.getStringOrNull(
                eventId, String.format(
                    Locale.US, ATTENDEE_TOKEN_PREF_PATTERN, profileId
                )
            )

            // An empty stored token counts as absent, the same as a missing one.
            if (attendeeToken.isNullOrEmpty()) null else CredentialsStore.Credentials(
                profileId = profileId, token = attendeeToken
            )
        }

    override suspend fun getSearchCredentials(eventId: Long): CredentialsStore.SearchCredentials? =
        withContext(Dispatchers.IO) {
            val searchToken = eventPreferences.getStringOrNull(eventId, SEARCH_TOKEN_PREF)
            if (searchToken.isNullOrEmpty()) null else CredentialsStore.SearchCredentials(searchToken)
        }

    override suspend fun hasCredentials(eventId: Long): Boolean = getCredentials(eventId) != null

    override suspend fun saveCredentials(eventId: Long, credentials: CredentialsStore.Credentials) =
        withContext(Dispatchers.IO) {
            eventPreferences.putLong(eventId, PREF_PROFILE_KEY, credentials.profileId)
            eventPreferences.putString(
                eventId, String.format(
                    Locale.US, ATTENDEE_TOKEN_PREF_PATTERN, credentials.profileId
                ), credentials.token
            )

            // If no channel exists yet, getCredentialsChannel creates one seeded from the values
            // written just above, and the assignment then sets it again.
            getCredentialsChannel(eventId).value = credentials
        }

    override suspend fun saveSearchCredentials(eventId: Long, credentials: CredentialsStore.SearchCredentials) =
        withContext(Dispatchers.IO) {
            eventPreferences.putString(eventId, SEARCH_TOKEN_PREF, credentials.token)
        }

    override suspend fun removeCredentials(eventId: Long) = withContext(Dispatchers.IO) {
        // Only the profile pointer is removed; the attendee token stays stored, but
        // getCredentials now returns null because the profile reads as -1.
        eventPreferences.remove(eventId, PREF_PROFILE_KEY)
        getCredentialsChannel(eventId).value = createEmptyCredentials()
    }

    override suspend fun clearCredentials(eventId: Long) = withContext(Dispatchers.IO) {
        // Removal failures are ignored, but cancellation is rethrown so the calling coroutine
        // still stops.
        try {
            eventPreferences.remove(eventId, SEARCH_TOKEN_PREF)
        } catch (ce: CancellationException) {
            throw ce
        } catch (ignore: Throwable) {
        }
    }

    private suspend fun getCredentialsChannel(eventId: Long): MutableStateFlow<CredentialsStore.Credentials> {
        // Locking makes the check-then-create step atomic, so concurrent callers for one event
        // share a single flow. getCredentials never takes this mutex, which matters because Mutex
        // is not reentrant.
        mutex.lock()
        try {
            val storedChannel = credentialsChannels[eventId]

            if (storedChannel != null) {
                return storedChannel
            }

            val credentials = getCredentials(eventId)
            val newChannel = MutableStateFlow(credentials ?: createEmptyCredentials())

            credentialsChannels[eventId] = newChannel
            return newChannel
        } finally {
            mutex.unlock()
        }
    }

    companion object {

        private const val PREF_PROFILE_KEY = "auth.profile"
        private const val SEARCH_TOKEN_PREF = "auth.token.search"
        private const val ATTENDEE_TOKEN_PREF_PATTERN = "auth.token.attendee-%s"
    }
}
