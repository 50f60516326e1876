/*
 * Builds factories that return flows of paged attendee items for one event, read from the local
 * database in the event's default locale. Each factory maps every observed locale to a new Pager,
 * and flatMapLatest switches to that pager's flow and cancels collection of the previous one. The
 * all-attendees pager also has a remote mediator that fetches pages from the API and stores them
 * through saveAttendeesPage. The favorites pager reads only local rows for this device and
 * favorite type. Both page by offset and limit through AttendeesPagingSource.
 */
package com.syrefen.attendees.ui.pager.attendees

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
import com.syrefen.db.AttendeesListQueries
import com.syrefen.db.AttendeesListItem
import com.syrefen.db.FavoriteType
import com.syrefen.db.SessionDao
import com.syrefen.events.EventLocalesStore
import com.syrefen.meetings.domain.MeetingStatusProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Each call of the returned lambda starts a new locale observation; distinctUntilChanged drops
 * consecutive PagingData emissions that compare equal.
 */
@OptIn(ExperimentalPagingApi::class)
internal fun AllAttendeesPagerFactory(
  eventId: Long,
  deviceId: String,
  api: AttendeeApi,
  db: AttendeesListQueries,
  locales: EventLocalesStore,
  meetings: MeetingStatusProvider
): () -> Flow<PagingData<AttendeeItem>> = {
  // A new pager is built whenever the event locale changes
  locales.observeDefaultLocale(eventId)
    .map { locale ->
      Pager(
        remoteMediator = AttendeesRemoteMediator(eventId, locales, api, onPageLoaded = saveAttendeesPage(db)),
        config = pagingConfig,
        pagingSourceFactory = {
          AttendeesPagingSource(eventId, meetings) { offset, limit ->
            db.selectAttendees(
              eventId,
              deviceId,
              FavoriteType.ATTENDEE,
              locale,
              limit,
              offset,
              attendeeItemMapper
            )
          }
        }
      )
    }
    .flatMapLatest { it.flow }
    .distinctUntilChanged()
}

/**
 * Without a remote mediator, this list shows only rows already in the session database; note that
 * locale comes before deviceId in this query's arguments.
 */
internal fun FavoriteAttendeesPagerFactory(
  eventId: Long,
  deviceId: String,
  db: SessionDao,
  locales: EventLocalesStore,
  meetings: MeetingStatusProvider
): () -> Flow<PagingData<AttendeeItem>> = {
  locales.observeDefaultLocale(eventId)
    .map { locale ->
      Pager(
        pagingConfig,
        pagingSourceFactory = {
          AttendeesPagingSource(eventId, meetings) { offset, limit ->
            db.selectSessionsWithFavorite(
              eventId, locale, deviceId, FavoriteType.ATTENDEE, limit, offset,
              attendeeItemMapper
            )
          }
        }
      )
    }
    .flatMapLatest { it.flow }
    .distinctUntilChanged()
}

// Stores a loaded page; a refresh clears the cached attendees first
private fun saveAttendeesPage(db: AttendeesListQueries): (LoadType, Page<Attendees.Item>) -> Unit = { loadType, page ->
  db.transaction {
    // The delete runs in the same transaction as the inserts, so both commit together.
    if (loadType == LoadType.REFRESH) {
      db.deleteAllAttendees()
    }
    // Each API item is copied field by field into a row; append and prepend loads only add rows.
    page.items.forEach { item ->
      db.insertAttendee(
        AttendeesListItem(
          item.id,
          item.eventId,
          item.locale,
          item.firstName,
          item.lastName,
          item.company,
          item.position,
          item.thumbnail,
          item.authorized
        )
      )
    }
  }
}
