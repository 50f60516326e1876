/*
 * Decides which read operations an event update needs from the request's enabled components, runs
 * them concurrently on the IO dispatcher and packs their results with the request into a
 * ReadInput. operationsOf maps each component type to its operations and appends the profile,
 * event strings and profile fields operations that every request reads. It then turns the list
 * into a set. Each create helper binds one operation type to the request and to the constructor
 * dependencies that operation uses.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.AttendeeApi
import com.syrefen.api.EventApi
import com.syrefen.api.ExternalLoginApi
import com.syrefen.api.IndoorMapApi
import com.syrefen.api.MeetingApi
import com.syrefen.api.ProfileApi
import com.syrefen.api.TagApi
import com.syrefen.api.content.entities.MapComponent
import com.syrefen.api.content.entities.MeetingsComponent
import com.syrefen.api.content.entities.ScheduleComponent
import com.syrefen.api.content.entities.SpeakersComponent
import com.syrefen.app.LocaleSettings
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventPreferences
import com.syrefen.events.EventStringsStore
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.EventVersionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class EventDataReader(
    private val locales: LocaleSettings,
    private val eventsApi: EventApi,
    private val attendeesApi: AttendeeApi,
    private val mapsApi: IndoorMapApi,
    private val meetingsApi: MeetingApi,
    private val tagsApi: TagApi,
    private val profileApi: ProfileApi,
    private val storageApi: ExternalLoginApi,
    private val preferences: EventPreferences,
    private val tokens: CredentialsStore,
    private val eventTokens: EventNameSource,
    private val profiles: ProfileRepository,
    private val strings: EventStringsStore,
    private val versions: EventVersionChecker
) {

    /**
     * All operations are started before any is awaited, and awaitAll returns results in the set's
     * iteration order. If one operation throws, awaitAll rethrows it and the enclosing scope
     * cancels the others.
     */
    suspend fun read(request: EventDataRequest): ReadInput =
        withContext(Dispatchers.IO) {
            // For example, with Schedule and Map components enabled, the list holds 4 + 3 + 3 = 10
            // entries before toSet, with the indoor map collection appearing twice. toSet drops
            // repeats only as far as the operations' equals treats them as equal.
            val operations = operationsOf(request)

            if (operations.isEmpty()) {
                ReadInput(request, emptyList())
            } else {
                val results = operations
                    .map { o -> async { o.execute() } }
                    .awaitAll()

                ReadInput(request, results)
            }
        }

    // Operations required by the enabled components plus those always read
    private fun operationsOf(request: EventDataRequest) =
        request.settings.components
            .map { component ->
                when (component) {
                    is SpeakersComponent -> listOf(request.createSpeakersOperation())
                    is ScheduleComponent -> listOf(
                        request.createSpeakersOperation(),
                        request.createScheduleOperation(),
                        request.createTagsOperation(),
                        request.createIndoorMapCollectionOperation()
                    )
                    is MeetingsComponent -> listOf(request.createMeetingsOperation())
                    is MapComponent -> listOf(
                        request.createIndoorMapCollectionOperation(),
                        request.createIndoorMapsOperation(),
                        request.createGlobalMapOperation()
                    )
                    else -> emptyList()
                }
            }
            .flatten()
            .plus(
                listOf(
                    request.createProfileOperation(),
                    request.createEventStringsOperation(),
                    request.createProfileFieldsOperation()
                )
            )
            .toSet()

    /**
     * Event strings use both the version checker and the strings store to decide whether a network
     * read is needed.
     */
    private fun EventDataRequest.createEventStringsOperation() =
        ReadEventStringsOperation(this, versions, strings, eventsApi)

    private fun EventDataRequest.createGlobalMapOperation() =
        ReadGlobalMapOperation(this, versions, mapsApi)

    private fun EventDataRequest.createIndoorMapCollectionOperation() =
        ReadIndoorMapCollectionOperation(this, versions, mapsApi)

    private fun EventDataRequest.createIndoorMapsOperation() =
        ReadIndoorMapsOperation(this, versions, mapsApi)

    /**
     * Meetings get the credentials and profile repository rather than the version checker, so
     * their read does not depend on event version.
     */
    private fun EventDataRequest.createMeetingsOperation() =
        ReadMeetingsOperation(this, tokens, profiles, meetingsApi, attendeesApi)

    /**
     * The profile read takes the event name source and locale settings alongside the credentials.
     */
    private fun EventDataRequest.createProfileOperation() =
        ReadProfileOperation(this, tokens, eventTokens, profileApi, locales)

    private fun EventDataRequest.createProfileFieldsOperation() =
        ReadProfileFieldsOperation(this, versions, profileApi)

    private fun EventDataRequest.createScheduleOperation() =
        ReadScheduleOperation(this, versions, eventsApi)

    /**
     * Speakers use preferences, credentials, the attendee API and the external login API, with no
     * version checker.
     */
    private fun EventDataRequest.createSpeakersOperation() =
        ReadSpeakersOperation(this, preferences, tokens, attendeesApi, storageApi)

    private fun EventDataRequest.createTagsOperation() =
        ReadTagsOperation(this, versions, tagsApi)
}
