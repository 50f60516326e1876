/*
 * Fetches an event's speaker list and reuses a stored file URL when it has one. The stored URL and
 * version are kept per event under keys built from the MD5 hex digest of the private content path.
 * When no URL is stored, it exchanges a token at the client settings URL for the URL of
 * Speakers.json. It then loads the attendees from that URL. A successful load saves the URL, and a
 * failed load blanks it.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.AttendeeApi
import com.syrefen.api.ExternalLoginApi
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.api.content.entities.formatSettingsUrl
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.events.EventPreferences
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.SpeakersResult.SpeakersEmpty
import com.syrefen.service.update.reader.SpeakersResult.SpeakersSuccess
import logging.Logger
import okio.ByteString.Companion.encodeUtf8
import java.util.concurrent.CancellationException

internal class ReadSpeakersOperation(
    request: EventDataRequest,
    private val preferences: EventPreferences,
    private val tokens: CredentialsStore,
    private val attendeesApi: AttendeeApi,
    private val storageApi: ExternalLoginApi
) : ReadOperation<SpeakersResult>(request) {

    override suspend fun execute(): SpeakersResult {
        val eventId = request.eventId
        // Preference keys are scoped by a digest of the private content path
        val hash = request.privateContentPath
            .encodeUtf8()
            .md5()
            .hex()
        val urlKey = "speakers.$hash.url"
        var url = preferences.getString(eventId, urlKey, null)
        val versionKey = "speakers.$hash.version"
        val version = preferences.getLong(eventId, versionKey, 0L)

        // The stored version defaults to 0 when unset. A read is skipped only when that version is
        // at least the request's version time and a URL is also known.
        if (version >= request.version.time && !url.isNullOrEmpty()) {
            return SpeakersEmpty
        }

        if (url.isNullOrEmpty()) {
            val clientSettingsUrl = request.settings
                .formatSettingsUrl() ?: return SpeakersEmpty

            val profileSettings = request.settings
                .components
                .findProfileComponent()

            // A missing profile component or setting counts as not requiring a token, so the
            // exchange may then run with a null token.
            val tokenRequired = profileSettings
                ?.settings
                ?.isRequired ?: false

            val token = tokens.getCredentials(eventId)
                ?.token

            if (tokenRequired && token == null) {
                return SpeakersEmpty
            }

            val fileUrl = "${request.privateContentPath}/Speakers.json"

            try {
                url = storageApi.exchangeToken(clientSettingsUrl, token, fileUrl)
            } catch (t: CancellationException) {
                throw t
            } catch (t: Throwable) {
                Logger.error("Speakers", "Unable to get speakers url", t)
                return SpeakersEmpty
            }
        }

        val speakers = try {
            attendeesApi.getAttendees(url)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            Logger.error("Speakers", "Unable to get speakers", t)
            // An empty URL counts as missing, so the next read exchanges the token again.
            runCatching { preferences.putString(eventId, urlKey, "") }
            return SpeakersEmpty
        }

        // The URL is saved only after a successful load. If saving fails, the loaded speakers are
        // dropped and SpeakersEmpty is returned.
        try {
            preferences.putString(eventId, urlKey, url)
            return SpeakersSuccess(speakers)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            Logger.error("Speakers", "Unable to get speakers", t)
            return SpeakersEmpty
        }
    }
}
