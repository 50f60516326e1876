/*
 * Produces paged attendee search results for one event by pairing a remote mediator, which fetches
 * pages from the API, with a paging source that reads them back from the local search table. Each
 * fetched page is written to that table inside a transaction, and a refresh empties the table
 * first, so local reads only see rows from the latest refresh onward. The whole pipeline is
 * rebuilt whenever the event's default locale emits, and flatMapLatest drops the previous pager's
 * flow. goBack empties the same table.
 */
package com.syrefen.attendees.ui.search

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingData
import com.syrefen.api.AttendeeApi
import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.Page
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.attendees.data.AttendeesRemoteMediator
import com.syrefen.attendees.data.attendeeItemMapper
import com.syrefen.attendees.data.pagingConfig
import com.syrefen.attendees.ui.pager.common.AttendeesPagingSource
import com.syrefen.db.AttendeesSearchItem
import com.syrefen.db.AttendeesSearchQueries
import com.syrefen.db.FavoriteType
import com.syrefen.events.EventLocalesStore
import com.syrefen.meetings.domain.MeetingStatusProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The eventKey is used only by the local query, while the mediator talks to the API with eventId
 * and the search query.
 */
internal class AttendeesSearchPagingRunner(
    private val eventId: Long,
    private val eventKey: String,
    private val apiService: AttendeeApi,
    private val attendeeDao: AttendeesSearchQueries,
    private val eventBus: EventLocalesStore,
    private val meetingsRepository: MeetingStatusProvider
) : AttendeeSearchSource {

    /**
     * Clears the cached search results.
     */
    override fun goBack() {
        // This empties the same table the paging source reads, so a later search starts with no
        // cached rows.
        attendeeDao.clear()
    }

    /**
     * Creates a flow of paged search results for the event's default locale.
     * @param query The search query.
     * @param onRemoteRefresh The callback to be invoked with the page loaded on a remote refresh.
     * @return The flow of paged search results.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun searchAttendees(
        query: String,
        onRemoteRefresh: (Page<Attendees.Item>) -> Unit
    ): Flow<PagingData<AttendeeItem>> {
        // Each new locale value builds a fresh mediator and Pager, and that locale is captured for
        // the local query below.
        return eventBus.observeDefaultLocale(eventId)
            .map { locale ->
                val mediator = AttendeesRemoteMediator(
                    eventId = eventId,
                    locales = eventBus,
                    api = apiService,
                    searchQuery = query,
                    onPageLoaded = { refreshType, metadata ->
                        if (refreshType == LoadType.REFRESH) {
                            // The caller gets the raw page only on a refresh, before it is stored,
                            // and never on append or prepend loads.
                            onRemoteRefresh(metadata)
                        }

                        attendeeDao.transaction {
                            if (refreshType == LoadType.REFRESH) {
                                // Clearing inside the same transaction as the inserts means the
                                // old rows and the new first page are swapped in one commit.
                                attendeeDao.clear()
                            }

                            with(metadata.items) {
                                // Rows are inserted one at a time, so a page with no items after a
                                // refresh leaves the table empty.
                                forEach { attendee ->
                                    attendeeDao.insert(
                                        AttendeesSearchItem(
                                            id = attendee.id,
                                            eventId = attendee.eventId,
                                            locale = attendee.locale,
                                            firstName = attendee.firstName,
                                            lastName = attendee.lastName,
                                            company = attendee.company,
                                            position = attendee.position,
                                            thumbnail = attendee.thumbnail,
                                            authorized = attendee.authorized
                                        )
                                    )
                                }
                            }
                        }
                    }
                )

                // The factory lambda runs once for each new paging source the Pager needs, and
                // each one queries the same table.
                Pager(
                    config = pagingConfig,
                    remoteMediator = mediator
                ) {
                    // The event id is passed as the meeting id here.
                    AttendeesPagingSource(
                        meetingId = eventId,
                        meetings = meetingsRepository,
                        query = { from, to ->
                            attendeeDao.attendeesSearch(
                                eventId = eventId,
                                eventKey = eventKey,
                                locale = locale,
                                favoriteType = FavoriteType.ATTENDEE,
                                to = to,
                                from = from,
                                mapper = attendeeItemMapper
                            )
                        }
                    )
                }
            }
            .flatMapLatest { pager -> pager.flow }
            .distinctUntilChanged()
    }
}
