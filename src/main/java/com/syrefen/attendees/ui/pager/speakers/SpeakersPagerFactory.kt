/*
 * Builds paged speaker lists for an event, either all speakers or only favorites, as factories
 * whose returned lambda makes a fresh flow on each call. Each flow watches the event's default
 * locale, wraps a Pager around an AttendeesPagingSource whose loader queries the AttendeeDao with
 * that locale, and follows only the newest pager's data.
 */
package com.syrefen.attendees.ui.pager.speakers

import androidx.paging.Pager
import androidx.paging.PagingData
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.attendees.data.attendeeItemMapper
import com.syrefen.attendees.data.pagingConfig
import com.syrefen.attendees.ui.pager.common.AttendeesPagingSource
import com.syrefen.db.AttendeeDao
import com.syrefen.db.FavoriteType
import com.syrefen.events.EventLocalesStore
import com.syrefen.meetings.domain.MeetingStatusProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

// A new pager is built for every locale the event emits; only the latest one is collected.
internal fun AllSpeakersPagerFactory(
    eventId: Long,
    deviceId: String,
    db: AttendeeDao,
    locales: EventLocalesStore,
    meetings: MeetingStatusProvider,
): () -> Flow<PagingData<AttendeeItem>> = {
    locales.observeDefaultLocale(eventId)
        .map { locale ->
            Pager(
                pagingConfig,
                null,
                {
                    // Pager calls this factory whenever it needs a new paging source, such as
                    // after invalidation, so each source is new but keeps the locale captured by
                    // the enclosing map.
                    AttendeesPagingSource(eventId, meetings) { from, to ->
                        db.speakersPage(eventId, deviceId, FavoriteType.ATTENDEE, locale, to, from, attendeeItemMapper)
                    }
                },
            )
        }
        .flatMapLatest { it.flow }
        .distinctUntilChanged()
}

/**
 * Same pipeline as AllSpeakersPagerFactory, but the loader reads only speakers this device has
 * marked as favorites.
 */
internal fun FavoriteSpeakersPagerFactory(
    eventId: Long,
    deviceId: String,
    db: AttendeeDao,
    locales: EventLocalesStore,
    meetings: MeetingStatusProvider,
): () -> Flow<PagingData<AttendeeItem>> = {
    locales.observeDefaultLocale(eventId)
        .map { locale ->
            Pager(
                pagingConfig,
                null,
                {
                    // This DAO call takes the locale before deviceId, unlike speakersPage.
                    AttendeesPagingSource(eventId, meetings) { from, to ->
                        db.favoriteSpeakersPage(
                            eventId,
                            locale,
                            deviceId,
                            FavoriteType.ATTENDEE,
                            to,
                            from,
                            attendeeItemMapper,
                        )
                    }
                },
            )
        }
        .flatMapLatest { it.flow }
        .distinctUntilChanged()
}
