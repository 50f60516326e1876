/*
 * Builds an EventDataRequest for an event and app locale by looking up the event's UUID, asking
 * the API for content info, and fetching the content version from the content path. A missing
 * content path, private path, content locale or version ends the call with IllegalStateException.
 * Settings are taken from local storage only when the version checker reports that version as
 * current. Otherwise, or when local settings are missing, they are downloaded and the request is
 * marked as updated.
 */
package com.syrefen.service.update

import com.syrefen.api.EventApi
import com.syrefen.events.EventSettingsStore
import com.syrefen.multievent.data.EventsRepository
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventDataRequestFactory(
    private val events: EventsRepository,
    private val settings: EventSettingsStore,
    private val api: EventApi,
    private val versions: EventVersionChecker
) {

    suspend fun createRequest(eventId: Long, appLocale: String): EventDataRequest = withContext(Dispatchers.IO) {
        with(events.getEventUuid(eventId)) {
            api.getEventContentInfo(this, appLocale)
        }.run {
            val contentPath = contentPath ?: throw IllegalStateException("'contentPath' cannot be null")
            val privateContentPath = privateContentPath ?: throw IllegalStateException("'privateContentPath' cannot be null")
            val contentLocale = contentLocale ?: throw IllegalStateException("'contentLocale' cannot be null")
            val version = api.getEventVersion(contentPath).version ?: throw IllegalStateException("'version' cannot be null")

            // Local settings are used only when the stored version is current; otherwise they are downloaded
            val (eventSettings, updated) = if (!versions.isCurrent(eventId, contentLocale, version)) {
                api.getEventSettings(contentPath) to true
            } else {
                try {
                    settings.getSettings(eventId, contentLocale) to false
                } catch (exception: Throwable) {
                    // A FileNotFoundException or NullPointerException from the store counts as
                    // missing settings and falls back to download; any other error is rethrown.
                    when (exception) {
                        is FileNotFoundException,
                        is NullPointerException -> api.getEventSettings(contentPath) to true
                        else -> throw exception
                    }
                }
            }

            EventDataRequest(eventId, appLocale, contentPath, privateContentPath, contentLocale, version, eventSettings, updated)
        }
    }
}
