/*
 * Reads, observes and writes attendee rows through SQLDelight queries, scoped by an event's
 * default locale from EventLocalesStore. Observing methods start from the locale flow, re-run
 * their queries whenever it changes, and run on Dispatchers.IO. Multi-row writes go through the
 * QueriesSession inside one transaction.
 */
package com.syrefen.attendees.data

import com.syrefen.db.AttendeeItem
import com.syrefen.db.AttendeeMeetingData
import com.syrefen.db.AttendeesDataQueries
import com.syrefen.db.QueriesSession
import com.syrefen.db.chunked
import com.syrefen.events.EventLocalesStore
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import formatting.NameFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

internal class DefaultAttendeesRepository(
  private val locales: EventLocalesStore,
  private val attendees: QueriesSession,
  private val attendeesDetails: AttendeesDataQueries
) : AttendeeRepository {

  /**
   * flatMapLatest cancels the previous query when the locale changes, mapToOne expects exactly one
   * row, and distinctUntilChanged skips equal rows re-emitted after table invalidations.
   */
  override fun observeAttendee(eventId: Long, attendeeId: Long): Flow<AttendeeMeetingData> =
    locales.observeDefaultLocale(eventId)
      .flatMapLatest { attendeesDetails.selectAttendees(attendeeId, it).asFlow() }
      .mapToOne(Dispatchers.IO)
      .distinctUntilChanged()
      .flowOn(Dispatchers.IO)

  override suspend fun loadLocale(eventId: Long, attendeeId: Long): String = withContext(Dispatchers.IO) {
    val locale = locales.getDefaultLocale(eventId)
    // Returns the single formatted name the query yields; executeAsOne fails unless exactly one
    // row matches.
    attendees.selectSessions(attendeeId, locale) { firstName, lastName ->
      NameFormatter.format(firstName, lastName)
    }.executeAsOne()
  }

  override suspend fun updateAttendees(deleted: List<Long>, attendeeItems: List<AttendeeItem>) {
    // Deleting before inserting in one transaction keeps an id that appears in both lists, and
    // observers see one change.
    attendees.transaction {
      attendees.deleteSessions(deleted)
      attendeeItems.forEach(attendees::insertSession)
    }
  }

  override suspend fun saveAttendee(attendee: AttendeeItem) =
    withContext(Dispatchers.IO) { attendees.insertSession(attendee) }

  /**
   * Each chunk of ids gets its own query flow; with no ids, combine would emit nothing, so one
   * empty list is emitted instead.
   */
  override fun observeAttendees(eventId: Long, attendeeIds: Collection<Long>): Flow<List<AttendeeItem>> =
    locales.observeDefaultLocale(eventId)
      .flatMapLatest { locale ->
        val flows = attendeeIds.chunked(2)
          .map { attendees.selectSessionInfos(eventId, locale, it).asFlow().mapToList(Dispatchers.IO) }

        // Merge the results of all chunk queries into a single list
        if (flows.isEmpty()) flowOf(emptyList()) else combine(flows) { it.toList().flatten() }
      }
      .distinctUntilChanged()
      .flowOn(Dispatchers.IO)

  override fun deleteAttendees(attendees: Collection<AttendeeItem>) =
    this.attendees.transaction { attendees.forEach(this@DefaultAttendeesRepository.attendees::insertSession) }
}
