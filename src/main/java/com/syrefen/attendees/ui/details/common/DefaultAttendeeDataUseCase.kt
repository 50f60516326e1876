/*
 * Supplies an attendee's details for one event by reading local database rows in the event's
 * default locale and by refreshing those rows from the server. Every observing method starts from
 * the default-locale flow and uses flatMapLatest, so a locale change drops the old query and
 * starts one for the new locale. The suspend getters resolve the locale once and read a single
 * time on the IO dispatcher. updateAttendee writes the fetched profile in one transaction, and
 * SQLDelight query notifications then push the new rows to the observing flows. attendeeData joins
 * sessions, the attendee card, text values and the favorite flag into one model.
 */
package com.syrefen.attendees.ui.details.common

import com.syrefen.api.AttendeeApi
import com.syrefen.api.content.entities.formatSettingsUrl
import com.syrefen.api.exception.isNotFound
import com.syrefen.attendees.data.AttendeeContacts
import com.syrefen.attendees.data.AttendeeData
import com.syrefen.attendees.data.AttendeeHeaderData
import com.syrefen.attendees.data.AttendeeMeetingData
import com.syrefen.attendees.data.AttendeeResult
import com.syrefen.attendees.data.findValue
import com.syrefen.attendees.data.attendeeValueMapper
import com.syrefen.db.AttendeeDetails
import com.syrefen.db.AttendeesDataQueries
import com.syrefen.db.AttendeeRole
import com.syrefen.db.AttendeesValuesQueries
import com.syrefen.db.AttendeeVisibility
import com.syrefen.db.FavoriteQueries
import com.syrefen.db.FavoriteType
import com.syrefen.db.SessionLocationQueries
import com.syrefen.db.SessionQueries
import com.syrefen.db.SessionTagDao
import com.syrefen.db.TagVisibility
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.profile.data.ProfileRepository
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import formatting.NameFormatter
import app.mapper.toAttendeeRole
import app.mapper.toAttendeeValues
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class DefaultAttendeeDataUseCase(
    private val locale: String,
    private val eventSource: EventLocalesStore,
    private val eventSettingsApi: EventSettingsStore,
    private val profileRepository: ProfileRepository,
    private val favoriteQueries: FavoriteQueries,
    private val attendeeQueries: AttendeesDataQueries,
    private val contactQueries: AttendeesValuesQueries,
    private val attendeeApi: AttendeeApi,
    private val attendeeGroupQueries: SessionQueries,
    private val tagQueries: SessionLocationQueries,
    private val tagVisibilityQueries: SessionTagDao
) : AttendeeDetailsSource {

    /**
     * Turns a header query row into header data: the two name parts are joined by NameFormatter,
     * the thumbnail becomes image, and originalImage is passed through unchanged.
     */
    private val headerDataMapper: (String?, String?, AttendeeRole, Boolean, String?, String?) -> AttendeeHeaderData =
        { firstName, lastName, role, isAuthorized, thumbnail, originalImage ->
            AttendeeHeaderData(
                name = NameFormatter.format(firstName, lastName),
                role = role,
                authorized = isAuthorized,
                image = thumbnail,
                originalImage = originalImage
            )
        }

    /**
     * Row mapper for the meeting query; it keeps only the formatted name and the avatar URL.
     */
    private val meetingDataMapper =
        { firstName: String?, lastName: String?, avatarUrl: String? ->
            AttendeeMeetingData(NameFormatter.format(firstName, lastName), avatarUrl)
        }

    /**
     * Emits null while no row matches. distinctUntilChanged drops re-emissions when a table change
     * leaves the mapped value equal.
     */
    override fun attendeeMeetingData(
        eventId: Long, attendeeId: Long
    ): Flow<AttendeeMeetingData?> = eventSource
        .observeDefaultLocale(eventId)
        .flatMapLatest { locale ->
            attendeeQueries
                .selectAttendeeInfo(
                    eventId = attendeeId,
                    locale = locale,
                    mapper = meetingDataMapper
                )
                .asFlow()
        }
        .mapToOneOrNull(Dispatchers.IO)
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * One-shot read with the locale taken at call time, so later locale changes are not reflected;
     * returns null when no name row exists.
     */
    override suspend fun getAttendeeName(eventId: Long, attendeeId: Long): String? =
        withContext(Dispatchers.IO) {
            val locale = eventSource.getDefaultLocale(eventId)

            attendeeQueries.selectAttendeeNames(attendeeId, locale) { firstName, lastName ->
                NameFormatter.format(firstName, lastName)
            }.executeAsOneOrNull()
        }

    /**
     * Result stream for a network refresh. Each new default locale restarts the fetch, and any
     * fetch still running for the old locale is cancelled by flatMapLatest.
     */
    override fun updateAttendee(
        eventId: Long,
        attendeeId: Long
    ): Flow<AttendeeResult> = eventSource
        .observeDefaultLocale(eventId)
        .flatMapLatest { locale ->
            flow {
                // Loading is emitted before any network work. If a locale switch cancels a fetch,
                // the next Loading directly follows the first one, and distinctUntilChanged
                // collapses the pair into one.
                emit(AttendeeResult.Loading)

                // Settings come first because the attendee endpoint URL is built from them. A null
                // URL makes requireNotNull throw IllegalArgumentException, which is handled by the
                // generic catch below.
                try {
                    val settings = eventSettingsApi.getSettings(eventId, locale)
                    val url = requireNotNull(settings.formatSettingsUrl())
                    val profile = attendeeApi.getAttendee(url, locale, attendeeId)

                    // The attendee row and its values are replaced inside one transaction, so
                    // observers are notified once, after both writes are done.
                    attendeeQueries.transaction {
                        attendeeQueries.insertAttendee(
                            AttendeeDetails(
                                id = profile.id,
                                eventId = profile.eventId,
                                locale = profile.locale,
                                firstName = profile.firstName,
                                lastName = profile.lastName,
                                company = profile.company,
                                position = profile.position,
                                thumbnail = profile.thumbnail,
                                image = profile.image,
                                originalImage = profile.originalImage,
                                isAuthorized = profile.isAuthorized,
                                isRefused = profile.isRefused,
                                isOrganizer = profile.isOrganizer,
                                isHidden = profile.isHidden,
                                role = profile.role.toAttendeeRole()
                            )
                        )

                        // Old values for this attendee and locale are deleted before the insert,
                        // so fields missing from the new profile do not stay behind.
                        contactQueries.deleteAttendees(listOf(attendeeId), locale)
                        profile.toAttendeeValues().forEach { value ->
                            contactQueries.insertAttendee(value)
                        }
                    }

                    emit(AttendeeResult.Idle)
                } catch (error: CancellationException) {
                    // Cancellation is rethrown so that a locale switch or a collector leaving
                    // stops the flow instead of turning into an Idle or Error result.
                    throw error
                } catch (error: Throwable) {
                    // Failures are sorted using the locally stored authorization flag, and
                    // executeAsOne expects that row to exist. Unauthorized gives Error. Authorized
                    // with a not-found error first calls updateAttendee and then emits NotFound.
                    // Any other error emits Idle and keeps the cached data.
                    if (!attendeeQueries.isAttendeeAuthorized(attendeeId, locale).executeAsOne()) {
                        emit(AttendeeResult.Error(error))
                    } else if (error.isNotFound) {
                        attendeeQueries.updateAttendee(eventId, locale, attendeeId)
                        emit(AttendeeResult.NotFound(error))
                    } else emit(AttendeeResult.Idle)
                }
            }
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * Same observe pattern as the meeting data, mapped through headerDataMapper; it emits null
     * while no row exists.
     */
    override fun attendeeHeaderData(
        eventId: Long,
        attendeeId: Long
    ): Flow<AttendeeHeaderData?> = eventSource
        .observeDefaultLocale(eventId)
        .flatMapLatest { locale ->
            attendeeQueries
                .selectAttendeeDetails(
                    eventId = attendeeId,
                    locale = locale,
                    mapper = headerDataMapper
                )
                .asFlow()
        }
        .mapToOneOrNull(Dispatchers.IO)
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * Returns null when no card row exists for this attendee in the current default locale.
     */
    override suspend fun getAttendeeDetails(
        eventId: Long, attendeeId: Long
    ): AttendeeDetails? =
        withContext(Dispatchers.IO) {
            val locale = eventSource.getDefaultLocale(eventId)

            attendeeQueries.selectAttendeeCardList(attendeeId, locale).executeAsOneOrNull()
        }

    override suspend fun getAttendeeContacts(
        eventId: Long, attendeeId: Long
    ): AttendeeContacts? =
        withContext(Dispatchers.IO) {
            val locale = eventSource.getDefaultLocale(eventId)
            // Only these keys are queried. The fixed set ties the query to the findValue lookups
            // below.
            val fields = setOf(
                "firstName",
                "lastName",
                "phone",
                "email",
                "company",
                "position"
            )

            val attendee = contactQueries
                .queryAttendees(attendeeId, locale, fields, mapper = attendeeValueMapper)
                .executeAsList()

            // If no value rows exist at all, the result is null rather than contacts whose every
            // field is empty.
            if (attendee.isEmpty()) {
                null
            } else {
                AttendeeContacts(
                    name = NameFormatter.format(attendee.findValue("firstName"), attendee.findValue("lastName")),
                    phone = attendee.findValue("phone"),
                    email = attendee.findValue("email"),
                    company = attendee.findValue("company"),
                    position = attendee.findValue("position")
                )
            }
        }

    /**
     * Emits null while no summary row exists, and re-emits only when the visibility value changes.
     */
    override fun attendeeVisibility(
        eventId: Long,
        attendeeId: Long
    ): Flow<AttendeeVisibility?> = eventSource
        .observeDefaultLocale(eventId)
        .flatMapLatest { locale ->
            attendeeQueries.selectAttendeeSummary(attendeeId, locale).asFlow()
        }
        .mapToOneOrNull(Dispatchers.IO)
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * Recomputes whenever the default locale or the profile's groups change. combine waits until
     * both sources have emitted once.
     */
    override fun attendeeData(
        eventId: Long,
        attendeeId: Long
    ): Flow<AttendeeData?> = eventSource.observeDefaultLocale(eventId).combine(
        profileRepository.observeProfile(eventId).map { it.groups }.map { currentGroups ->
            // An empty group list is replaced by -1; group 0 is always appended
            val selectedGroups = if (currentGroups.isEmpty()) listOf(-1L) else currentGroups

            // For example, groups [3, 5] become [3, 5, 0], and an empty list becomes [-1, 0].
            selectedGroups + 0L
        }
    ) { locale, groups ->
        locale to groups
    }.flatMapLatest { (locale, groups) ->
        val sessions = attendeeGroupQueries.selectWithMapper(
            ids = groups,
            id = attendeeId,
            locale = locale,
            eventId = eventId
        ) { sessionId, title, startDate ->
            val serverId = tagQueries
                .selectIdsByEvent(eventId, locale, groups, sessionId).executeAsOneOrNull()
            // The server id above and these tags are read inside the row mapper. Each session row
            // therefore runs two extra queries whenever the sessions query re-emits, and these
            // inner reads are not observed on their own. Only tags visible in the schedule are
            // kept, and serverId is null when no id matches.
            val tags = tagVisibilityQueries.selectTagsByVisibility(
                ids = groups,
                eventId = eventId,
                name = locale,
                sessionId = sessionId,
                id = -1L,
                visibility = TagVisibility.VISIBLE_IN_SCHEDULE
            ).executeAsList()

            // Each session row becomes one Session that carries its server id and its visible
            // tags.
            AttendeeData.Session(sessionId, title, startDate, serverId, tags)
        }.asFlow().mapToList(Dispatchers.IO).distinctUntilChanged()

        // Emits null while the card row is missing, which makes the combined result below null.
        val details = attendeeQueries
            .selectAttendeeCard(attendeeId, locale)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .distinctUntilChanged()

        // Emits the full list of stored values for this attendee in this locale, and an empty list
        // when none exist.
        val values = contactQueries.queryAttendee(attendeeId, locale, mapper = attendeeValueMapper)
            .asFlow()
            .mapToList(Dispatchers.IO)
            .distinctUntilChanged()

        // mapToOne expects this query to return exactly one row, the favorite flag.
        val favorite = favoriteQueries.isFavorite(
            eventId = eventId,
            deleted = false,
            userId = this@DefaultAttendeeDataUseCase.locale,
            entityId = attendeeId,
            type = FavoriteType.ATTENDEE
        ).asFlow().mapToOne(Dispatchers.IO).distinctUntilChanged()

        // Emits only after all four flows have produced a value, then again on any change in one
        // of them.
        combine(sessions, details, values, favorite) { sessions, attendee, contacts, favorite ->
            attendee?.let {
                AttendeeData(
                    attendee = it,
                    textValues = contacts,
                    favorite = favorite,
                    sessions = sessions
                )
            }
        }
    }
}
