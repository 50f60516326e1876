/*
 * Keeps per-session question counts for the current event up to date by polling the question API
 * and adding the returned counts to the local count table. start() follows the current event id,
 * its default locale and whether both questions and sessions are enabled, always switching to the
 * newest upstream value. While enabled, a ticker drives syncQuestions, with its interval chosen
 * from sessionIdFlow. sync() and the ticker share one runner, so passes never overlap: sync()
 * cancels a running pass, while a tick joins it. stop() cancels everything start() launched.
 */
package com.syrefen.service

import com.syrefen.ControlledRunner
import kotlinx.coroutines.channels.TickerMode
import com.syrefen.api.QuestionApi
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventPreferences
import com.syrefen.events.EventSettingsStore
import com.syrefen.mainScope
import com.syrefen.ticker
import schedule.ScheduleSessionsViewModel
import com.syrefen.data.SessionsRepository
import schedule.ScheduleFilterUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import logging.Logger
import com.syrefen.questions.db.QuestionsCountQueries
import com.syrefen.questions.db.QuestionCount
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

internal class QuestionsSyncService(
    private val appPreferences: EventIdStore,
    private val eventLocales: EventLocalesStore,
    private val eventTokens: EventNameSource,
    private val eventPreferences: EventPreferences,
    private val eventSettings: EventSettingsStore,
    private val sessionManager: ScheduleSessionsViewModel,
    private val sessions: SessionsRepository,
    private val api: QuestionApi,
    private val db: QuestionsCountQueries,
) : ScheduleFilterUseCase {

    private val scope: CoroutineScope = mainScope()

    /**
     * Shared by sync() and the ticker loop in start(), so at most one pass runs at a time.
     */
    private val runner = ControlledRunner<Unit>()

    private suspend fun syncQuestions(eventId: Long) {
        try {
            Logger.d(tag, "Questions count sync started for event $eventId")

            val prefName = "questions.count_update_date"
            // The last server date is kept per event as epoch millis; an event that was never
            // synced reads 0 and sends Date(0).
            val previousUpdateDate = Date(eventPreferences.getLong(eventId, prefName, 0L))

            // Without an event name the pass ends before any request and leaves the stored date
            // unchanged.
            val eventName = eventTokens.getEventName(eventId) ?: return
            val response = api.getQuestionCount(eventName, previousUpdateDate)

            val newUpdateDate = response.date
            // A response dated at or before the stored date carries nothing new, so no counts are
            // applied.
            if (newUpdateDate <= previousUpdateDate) {
                return
            }

            val counts = response.items.map { QuestionCount(eventId, it.sessionId, it.count) }
            db.transaction {
                counts.forEach {
                    // Server counts are treated as increments: with 3 stored for a session and 2
                    // received, the value written is 5.
                    val current = db.count(it.eventId, it.sessionId).executeAsOneOrNull() ?: 0L
                    db.insert(it.copy(count = it.count + current))
                }
            }

            // Saved only after the transaction has finished, so a failure before this point leaves
            // the old date and the next pass asks again from it.
            eventPreferences.putLong(eventId, prefName, newUpdateDate.time)

            Logger.d(tag, "Questions count sync finished for event $eventId")
        } catch (e: CancellationException) {
            // Propagate
            throw e
        } catch (t: Throwable) {
            // Other errors are only logged, so a failed pass does not end the ticker flow in
            // start().
            Logger.d(tag, "Questions count sync failed for event $eventId: ${t.message}")
        }
    }

    private fun questionsEnabled(eventId: Long, locale: String): Flow<Boolean> {
        // Emits true only while questions are enabled in the settings and sessions exist; a
        // settings error counts as disabled.
        return combine(
            eventSettings.observeSettings(eventId, locale)
                .map { it.settings?.questions?.isEnabled ?: false }
                .catch { Logger.error(tag, "Unable to get event settings", it); emit(false) },
            sessions.isSessionExists(eventId, locale),
        ) { questions, sessions ->
            questions && sessions
        }
    }

    override suspend fun sync(eventId: Long) {
        runner.cancelPreviousThenRun { syncQuestions(eventId) }
    }

    override fun start() {
        appPreferences.observeCurrentEventId().flatMapLatest { eventId ->
            if (eventId == -1L) {
                // No active event, disabling
                Logger.d(tag, "Questions count sync disabled, no current event")
                // -1 means there is no current event, so nothing ticks until an event id arrives.
                emptyFlow()
            } else {
                // A locale change re-checks the settings, and distinctUntilChanged keeps a
                // repeated value from restarting the ticker.
                eventLocales.observeDefaultLocale(eventId).flatMapLatest { locale ->
                    questionsEnabled(eventId, locale)
                }.distinctUntilChanged().flatMapLatest { enabled ->
                    if (enabled) {
                        Logger.d(tag, "Questions count sync enabled for event $eventId")
                        sessionManager.sessionIdFlow.flatMapLatest { syncInterval ->
                            val delay = when (syncInterval) {
                                -1L -> TimeUnit.MINUTES.toMillis(5L)
                                else -> TimeUnit.MINUTES.toMillis(1L)
                            }
                            ticker(delay, 0L, TickerMode.FIXED_DELAY)
                        }
                    } else {
                        Logger.d(tag, "Questions count sync disabled, questions are disabled")
                        emptyFlow()
                    }
                }
            }.mapLatest {
                // A tick that arrives while a pass is running waits for that pass instead of
                // starting a second one.
                runner.joinPreviousOrRun { syncQuestions(eventId) }
            }
        }.launchIn(scope)
    }

    override fun stop() {
        // Only the children are cancelled and the scope stays active, so start() can launch into
        // it again.
        scope.coroutineContext.cancelChildren()
    }

    companion object {
        private const val tag = "QuestionsCount"
    }
}
