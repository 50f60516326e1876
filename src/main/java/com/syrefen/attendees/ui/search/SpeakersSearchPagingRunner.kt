/*
 * Builds a paged attendee search for one event that follows the event's default locale. Each
 * locale emission from the store creates a new Pager, and that pager's paging source reads
 * matching rows from the local attendee DAO. flatMapLatest switches to the newest pager's flow, so
 * a locale change cancels collection of the previous one. distinctUntilChanged then drops a
 * PagingData that equals the one emitted before it.
 */
package com.syrefen.attendees.ui.search

import androidx.paging.Pager
import androidx.paging.PagingData
import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.Page
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.attendees.data.attendeeItemMapper
import com.syrefen.attendees.data.pagingConfig
import com.syrefen.attendees.ui.pager.common.AttendeesPagingSource
import com.syrefen.db.AttendeeDao
import com.syrefen.db.FavoriteType
import com.syrefen.db.toSearchPattern
import com.syrefen.events.EventLocalesStore
import com.syrefen.meetings.domain.MeetingStatusProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SpeakersSearchPagingRunner(
    private val eventId: Long,
    private val eventSlug: String,
    private val database: AttendeeDao,
    private val settings: EventLocalesStore,
    private val meetingsRepository: MeetingStatusProvider,
) : AttendeeSearchSource {

    /**
     * Does nothing and returns Unit.
     */
    override fun goBack() = Unit

    override fun searchAttendees(
        query: String,
        onRemoteRefresh: (Page<Attendees.Item>) -> Unit,
    ): Flow<PagingData<AttendeeItem>> =
        settings.observeDefaultLocale(eventId)
            .map { locale ->
                Pager(pagingConfig) {
                    // The paging source calls this lambda with an offset and a limit for each page
                    // load. The query is converted with toSearchPattern and the rows are mapped to
                    // AttendeeItem by attendeeItemMapper.
                    AttendeesPagingSource(
                        meetingId = eventId,
                        meetings = meetingsRepository,
                    ) { offset, limit ->
                        database.searchAttendees(
                            eventId = eventId,
                            eventSlug = eventSlug,
                            type = FavoriteType.ATTENDEE,
                            query = query.toSearchPattern(),
                            locale = locale,
                            limit = limit,
                            offset = offset,
                            mapper = attendeeItemMapper,
                        )
                    }
                }
            }
            .flatMapLatest { it.flow }
            .distinctUntilChanged()
}
