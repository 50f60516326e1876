/*
 * Keeps the local poll and session-rating tables in step with the server for the current event by
 * fetching only records changed since a stored date. start builds one chain: current event id,
 * then default locale, then event settings, then the polls-enabled flag, then a ticker whose
 * period follows sessionManager.sessionIdFlow. Each tick runs syncPolls and then syncRatings. Each
 * of these reads its own last-update date from eventPreferences, writes inserts and deletes in one
 * transaction, and then stores the newest date it saw. At every level transformLatest cancels
 * inner work when the upstream value changes, and stop cancels everything launched in scope.
 */
package com.syrefen.polls.service

import app.polls.db.PollRecord
import app.polls.db.PollQueries
import app.polls.db.PollSession
import app.polls.db.SessionRatingRecord
import app.polls.db.SessionRatingQueries
import kotlinx.coroutines.channels.TickerMode
import com.syrefen.api.SessionApi
import com.syrefen.api.mobile.entities.Poll
import com.syrefen.api.mobile.entities.SessionRating
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventPreferences
import com.syrefen.events.EventSettingsStore
import com.syrefen.mainScope
import schedule.ScheduleSessionsViewModel
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import logging.Logger

internal class SessionPollsSyncService(
  private val appPreferences: EventIdStore,
  private val eventPreferences: EventPreferences,
  private val locales: EventLocalesStore,
  private val settings: EventSettingsStore,
  private val sessionManager: ScheduleSessionsViewModel,
  private val sessionsApi: SessionApi,
  private val pollQueries: PollQueries,
  private val ratingQueries: SessionRatingQueries
): PollsSyncService {

  /**
   * Shared by start and stop; stop calls cancelChildren on it rather than cancelling it, so a
   * later start can launch into it again.
   */
  private val scope = mainScope()

  private suspend fun syncPolls(eventId: Long) {
    // With no stored value the default 0L becomes Date(0), so the first sync for an event asks for
    // every poll.
    val latestUpdateDate = Date(eventPreferences.getLong(eventId, POLLS_UPDATE_DATE_KEY, 0L))

    val sessionPolls = sessionsApi.getPolls(eventId, latestUpdateDate)

    // Inserts, session links and deletes are applied together in one transaction, so a failure
    // part-way leaves the tables unchanged.
    pollQueries.transaction {
      val (deleted, modified) = sessionPolls.partition { poll -> poll.isDeleted }

      val polls = modified.mapNotNull { poll ->
        // Polls missing any required field are skipped
        val id = poll.id ?: return@mapNotNull null
        val name = poll.name ?: return@mapNotNull null
        val pollEventId = poll.eventId ?: return@mapNotNull null

        // Any status other than ACTIVE or FINISHED, including null, is stored as NOT_STARTED.
        val status = when (poll.status) {
          Poll.Status.ACTIVE -> com.syrefen.polls.data.SessionPoll.Status.STARTED
          Poll.Status.FINISHED -> com.syrefen.polls.data.SessionPoll.Status.FINISHED
          else -> com.syrefen.polls.data.SessionPoll.Status.NOT_STARTED
        }

        val updatedDate = poll.updatedDate ?: return@mapNotNull null

        PollRecord(id, pollEventId, name, status, updatedDate)
      }

      polls.forEach { pollDb ->
        pollQueries.insertPoll(pollDb)
        // Called per poll with that poll's own eventId, while deletes below use the eventId
        // parameter.
        pollQueries.updatePollsByIds(pollDb.eventId, listOf(pollDb.id))
      }

      // Built from modified, keeping only polls that were not dropped above for a missing
      // name or updatedDate; id and eventId are checked below.
      val pollsToSessions = modified
        .filter { poll -> poll.name != null && poll.updatedDate != null }
        .flatMap { poll ->
          poll.sessionIds.mapNotNull { sessionId ->
            val eventIdSafe = poll.eventId
            val idSafe = poll.id
            if (eventIdSafe != null && idSafe != null) {
              PollSession(eventIdSafe, idSafe, sessionId.toLong())
            } else {
              null
            }
          }
        }

      pollsToSessions.forEach { pollSession ->
        pollQueries.insertSession(pollSession)
      }

      // Deleted polls without an id are ignored; an empty list still reaches both query calls.
      val deletedIds = deleted
        .mapNotNull { poll -> poll.id }

      pollQueries.deletePollsByIds(eventId, deletedIds)
      pollQueries.updatePollsByIds(eventId, deletedIds)
    }

    // Takes the updatedDate of the last record in the order the API returned it, not the greatest
    // one; for example, dates 10, 30, 20 store 20. This runs only after the transaction succeeds,
    // so a failed write leaves the stored date as it was and the next tick refetches the same
    // window.
    val newUpdateDate = sessionPolls
      .mapNotNull { poll -> poll.updatedDate }
      .lastOrNull()

    if (newUpdateDate != null) {
      eventPreferences.putLong(eventId, POLLS_UPDATE_DATE_KEY, newUpdateDate.time)
    }
  }

  /**
   * Follows the same incremental pattern as syncPolls, but it inserts every modified rating
   * without null checks and deletes by pollId.
   */
  private suspend fun syncRatings(eventId: Long) {
    val latestUpdateDate = Date(eventPreferences.getLong(eventId, RATINGS_UPDATE_DATE_KEY, 0L))

    val sessionRatings = sessionsApi.getSessionRatings(eventId, latestUpdateDate)

    ratingQueries.transaction {
      val (deleted, modified) = sessionRatings.partition { rating -> rating.deleted }

      val ratings = modified.map { rating ->
        val status = when (rating.status) {
          SessionRating.Status.RATED -> com.syrefen.polls.data.SessionRating.Status.RATED
          SessionRating.Status.NOT_RATED -> com.syrefen.polls.data.SessionRating.Status.NOT_RATED
        }

        SessionRatingRecord(rating.pollId, rating.eventId, rating.sessionId, status, rating.updatedDate)
      }

      ratings.forEach { ratingDb ->
        ratingQueries.insertRating(ratingDb)
      }

      ratingQueries.deleteRatingsByIds(deleted.map { rating -> rating.pollId })
    }

    // Every rating has a date here, so this is null only when the response is empty.
    val newUpdateDate = sessionRatings
      .map { rating -> rating.updatedDate }
      .lastOrNull()

    if (newUpdateDate != null) {
      eventPreferences.putLong(eventId, RATINGS_UPDATE_DATE_KEY, newUpdateDate.time)
    }
  }

  override fun start() {
    appPreferences
      .observeCurrentEventId()
      .transformLatest<Long, Unit> { eventId ->
        // -1 means no event is currently selected
        if (eventId == -1L) {
          Logger.d("Polls", "Polls sync disabled, no current event")
          // The chain then waits with nothing to do until the event id changes.
          return@transformLatest emitAll(emptyFlow())
        }

        emitAll(
          locales
            .observeDefaultLocale(eventId)
            .transformLatest { locale -> emitAll(settings.observeSettings(eventId, locale)) }
            .map { eventSettings -> eventSettings.settings?.polls?.isEnabled == true }
            .catch { e ->
              Logger.e("Polls", "Unable to get event settings", e)
              // An error in locale or settings ends this inner flow after emitting false, so sync
              // stays off until the event id changes. distinctUntilChanged keeps a repeated flag
              // from restarting the ticker.
              emit(false)
            }
            .distinctUntilChanged()
            .transformLatest<Boolean, Unit> { enabled ->
              if (!enabled) {
                Logger.d("Polls", "Polls sync disabled, polls disabled in current event")
                return@transformLatest emitAll(emptyFlow<Nothing>())
              }

              Logger.d("Polls", "Polls sync enabled for event $eventId")

              // A sessionIdFlow value of -1 selects a 5-minute period and any other value selects
              // 1 minute; each new value replaces the running ticker.
              val ticker = sessionManager.sessionIdFlow.transformLatest<Long, Unit> { ms ->
                if (ms == -1L) {
                  Logger.d("Polls", "Polls sync interval for event $eventId set to 5 min")
                  emitAll(com.syrefen.ticker(TimeUnit.MINUTES.toMillis(5), mode = TickerMode.FIXED_DELAY))
                } else {
                  Logger.d("Polls", "Polls sync interval for event $eventId set to 1 min")
                  emitAll(com.syrefen.ticker(TimeUnit.MINUTES.toMillis(1), 0L, TickerMode.FIXED_DELAY))
                }
              }

              // Sync once immediately, then on every tick
              emitAll(
                merge(flowOf(Unit), ticker)
                  .onEach {
                    // Each sync has its own try, so a polls failure does not skip ratings. Other
                    // errors are only logged, and the next tick retries with the unchanged stored
                    // date.
                    try {
                      Logger.d("Polls", "Polls sync started for event $eventId")
                      syncPolls(eventId)
                      Logger.d("Polls", "Polls sync complete for event $eventId")
                    } catch (e: CancellationException) {
                      // Rethrown so that cancellation from transformLatest or stop still ends the
                      // loop instead of being logged as a failure.
                      throw e
                    } catch (e: Throwable) {
                      Logger.d("Polls", "Polls sync failed for event $eventId: ${e.message}")
                    }

                    try {
                      Logger.d("Polls", "Polls ratings sync started for event $eventId")
                      syncRatings(eventId)
                      Logger.d("Polls", "Polls ratings sync complete for event $eventId")
                    } catch (e: CancellationException) {
                      throw e
                    } catch (e: Throwable) {
                      Logger.d("Polls", "Polls ratings sync failed for event $eventId: ${e.message}")
                    }
                  }
              )
            }
        )
      }
      .launchIn(scope)
  }

  override fun stop() {
    Logger.d("Polls", "Polls sync disabled, application in background")
    // Cancels the running chain; start must be called again to resume syncing.
    scope.coroutineContext.cancelChildren()
  }

  private companion object {
    /**
     * Stored per event, because each get and put call passes the eventId along with the key.
     */
    private const val POLLS_UPDATE_DATE_KEY = "polls.updateDate"
    private const val RATINGS_UPDATE_DATE_KEY = "ratings.updateDate"
  }
}
