/*
 * Loads one session's questions with their authors and like data, turns them into display items
 * and reports progress through a state flow. sync fetches the question page, fetches attendees and
 * likes at the same time, runs the schedule sync and resend, then emits the result into dataFlow.
 * dispose cancels earlier children, starts a two-minute ticker that calls sync, and combines
 * dataFlow with event settings and credentials to publish Loaded states. stateFlow becomes Idle at
 * the start of each sync, Failed on any non-cancellation error, and Loaded whenever the combine
 * emits. The anonymous choice lives in anonymousState and is persisted through
 * AnonymousPreferences. clear cancels children only, so dispose can start the loops again.
 */
package com.syrefen.ui.session.questions

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import kotlinx.coroutines.channels.TickerMode
import com.syrefen.api.AttendeeApi
import com.syrefen.api.QuestionApi
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.api.content.entities.getAccentColor
import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.Page
import com.syrefen.api.mobile.entities.Questions
import com.syrefen.auth.AuthSource
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthBehaviourModal
import com.syrefen.auth.service.AuthService
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventPreferences
import com.syrefen.events.EventSettingsStore
import com.syrefen.mainScope
import com.syrefen.notifications.NotificationDispatcher
import com.syrefen.notifications.data.NotificationsRepository
import com.syrefen.notifications.data.questionKey
import com.syrefen.ticker
import com.syrefen.questions.db.QuestionsCountQueries
import com.syrefen.questions.db.QuestionCount
import formatting.NameFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedule.ScheduleFilterUseCase

/**
 * Each instance is bound to one event and one session. observeState never reports Loaded unless
 * dispose has run, because only the combine that dispose launches writes Loaded.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal class SessionQuestionsModel(
    private val context: Context,
    internal val eventId: Long,
    private val sessionId: Long,
) : SessionQuestionsRepository, KoinComponent {

    internal val apiClient by inject<AttendeeApi>()
    private val authService by inject<AuthService>()
    private val authRepository by inject<CredentialsStore>()
    private val eventsCache by inject<EventPreferences>()
    private val syncStore by inject<ScheduleFilterUseCase>()
    private val readStatusStore by inject<QuestionsCountQueries>()
    private val eventTokenRepository by inject<EventLocalesStore>()
    private val tokenProvider by inject<EventNameSource>()
    private val notificationsPublisher by inject<NotificationDispatcher>()
    internal val questionsApi by inject<QuestionApi>()
    private val notificationsRepository by inject<NotificationsRepository>()
    internal val eventsLocalSource by inject<EventSettingsStore>()
    /**
     * All anonymous and tooltip flags are keyed by eventId, so every session of the same event
     * shares them.
     */
    private val questionPreferences = AnonymousPreferences(eventsCache)
    private val textFormatter = QuestionDateFormatter(context)
    private val scope = mainScope()

    private data class Data(
        val questions: Page<Questions.Item>,
        val attendees: List<Attendees.Item>,
        val likes: List<Questions.Likes>,
    )

    /**
     * Read from preferences once, at construction. start keeps this value and the stored flag in
     * step.
     */
    internal val anonymousState = MutableStateFlow(questionPreferences.isAnonymousEnabled(eventId))
    /**
     * replay = 1 lets a collector that starts after a sync, such as a re-run of dispose, still
     * receive the latest Data.
     */
    private val dataFlow = MutableSharedFlow<Data>(replay = 1)
    private val stateFlow = MutableStateFlow<SessionQuestionsRepository.State>(SessionQuestionsRepository.State.Idle)

    /**
     * Authorization is required when the event has a profile component and there are no credentials yet.
     */
    @WorkerThread
    private suspend fun authRequired(): Boolean {
        val eventSettings = getEventSettings()

        // This is the inverse of the isAskingEnabled test in dispose. Only events
        // with a profile component need credentials.
        val profileRequired = eventSettings.components.findProfileComponent() != null
        val hasCredentials = authRepository.hasCredentials(eventId)
        return profileRequired && !hasCredentials
    }

    @WorkerThread
    private suspend fun getEventSettings(): EventSettings {
        val eventLocale = eventTokenRepository.getDefaultLocale(eventId)
        val eventSettings = eventsLocalSource.getSettings(eventId, eventLocale)
        return eventSettings
    }

    /**
     * Each question is matched to its author by attendeeId (a null id never matches) and to its
     * likes by questionId. Both lookups are linear scans. A question is shown as anonymous if it
     * is flagged so, if no author is found, or if the author is hidden. A question with no likes
     * entry gets 0 likes and isLikedByMe false.
     */
    @WorkerThread
    private fun Page<Questions.Item>.build(
        dateFormatter: QuestionDateFormatter,
        attendees: List<Attendees.Item>,
        questionLikes: List<Questions.Likes>,
        questionsEnabled: Boolean
    ): List<QuestionItem> =
        items.map { question ->
            val author = attendees.find { question.attendeeId != null && question.attendeeId == it.id }
            val likes = questionLikes.find { question.id == it.questionId }

            QuestionItem(
                serverId = question.id,
                attendeeId = question.attendeeId,
                eventId = eventId,
                sessionId = sessionId,
                isAnonymous = question.anonymous || author == null || author.hidden,
                isRemovable = question.canDelete,
                text = question.message,
                createdAt = dateFormatter.format(question.date),
                attendeeImage = author?.thumbnail,
                attendeeName = author?.run { NameFormatter.format(firstName, lastName) },
                likesCount = likes?.count ?: 0,
                isLikedByMe = likes?.likedByMe ?: false,
                canLike = questionsEnabled,
            )
        }

    /**
     * Cancelling children first keeps repeated calls from stacking tickers and collectors. With an
     * initial delay of 0, sync runs at once and then again 120 seconds after each tick. combine
     * waits until all three sources have emitted, so no Loaded state appears before the first
     * successful sync. canLike is true when the settings have no profile component or when
     * credentials are present.
     */
    override fun dispose() {
        scope.coroutineContext.cancelChildren()

        // Update data every two minutes
        ticker(120_000L, 0L, TickerMode.FIXED_DELAY)
            .onEach { sync() }
            .launchIn(scope)

        // Merge data
        combine(
            dataFlow,
            eventTokenRepository.observeDefaultLocale(eventId)
                .flatMapLatest { eventsLocalSource.observeSettings(eventId, it) },
            authRepository.observeCredentials(eventId),
        ) { data, settings, credentials ->
            data.questions.build(
                textFormatter,
                data.attendees,
                data.likes,
                settings.components.findProfileComponent() == null || credentials.isNotEmpty,
            )
        }
            .flowOn(Dispatchers.IO)
            .onEach { stateFlow.value = SessionQuestionsRepository.State.Loaded(it) }
            .launchIn(scope)
    }

    /**
     * If asking without a profile is allowed and the user chose anonymous, sign-in is not
     * required. Otherwise the result is the same as authRequired.
     */
    override suspend fun isSignInRequired(): Boolean = withContext(Dispatchers.IO) {
        val anonymousAllowed = observeCanAsk().first()
        val anonymous = observeAnonymous().first()
        val authRequired = authRequired()
        !(anonymousAllowed && anonymous) && authRequired
    }

    override suspend fun isAuthRequired(): Boolean = withContext(Dispatchers.IO) {
        authRequired()
    }

    override suspend fun accentColor(): Int = withContext(Dispatchers.IO) {
        getEventSettings().getAccentColor()
    }

    /**
     * Runs the auth flow with source QUESTIONS. It does not call sync, so the list refreshes only
     * when the combine sees new credentials or on the next tick.
     */
    override suspend fun reload() {
        withContext(Dispatchers.IO) {
            authService.create(
                AuthBehaviourModal(context, eventId, AuthSource.QUESTIONS)
            ).auth()
        }
    }

    /**
     * Emits true when the settings have no profile component. flatMapLatest switches to the
     * settings stream for the new locale whenever the default locale changes, and
     * distinctUntilChanged drops repeated values.
     */
    override fun observeCanAsk(): Flow<Boolean> = eventTokenRepository
        .observeDefaultLocale(eventId)
        .flatMapLatest { eventLocale ->
            eventsLocalSource.observeSettings(eventId, eventLocale)
        }
        .map { settings -> settings.components.findProfileComponent() == null }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    override fun observeState() = stateFlow

    override fun observeAnonymous() = anonymousState

    /**
     * Only children are cancelled. The scope stays usable, so dispose can run again.
     */
    override fun clear() = scope.coroutineContext.cancelChildren()

    /**
     * True only while neither the enabled tooltip nor the disabled tooltip has been marked as
     * shown.
     */
    override fun hasMoreQuestions() =
        !questionPreferences.isAnonymousTooltipEnabledShown(eventId) &&
        !questionPreferences.isAnonymousTooltipDisabledShown(eventId)

    @MainThread
    override fun start() {
        // The in-memory value is flipped before it is persisted, so ask reads the new choice right
        // away.
        anonymousState.value = !anonymousState.value
        questionPreferences.setAnonymousEnabled(eventId, anonymousState.value)
    }

    @MainThread
    override fun stop() {
        // Once this flag is set, both isEnabled and hasMoreQuestions return false.
        questionPreferences.markAnonymousTooltipDisabledShown(eventId)
    }

    @MainThread
    override fun cancel() {
        questionPreferences.markAnonymousTooltipEnabledShown(eventId)
    }

    @MainThread
    override suspend fun sync() {
        try {
            withContext(Dispatchers.IO) {
                // Setting Idle at the start of every refresh, including ticker refreshes, replaces
                // any earlier Loaded or Failed state until new data arrives.
                stateFlow.emit(SessionQuestionsRepository.State.Idle)

                // Load questions
                val eventToken = checkNotNull(tokenProvider.getEventName(eventId)) {
                    "event token cannot be null"
                }
                // A missing event token makes checkNotNull throw IllegalStateException above,
                // which the catch below reports as Failed.
                val eventLocale = eventTokenRepository.getDefaultLocale(eventId)
                // Only page 1 is requested, with a size of 1000, so at most that many questions
                // are loaded.
                val questionsPage = questionsApi.getQuestions(eventToken, sessionId, 1, 1000)
                // The attendee and like requests run at the same time as each other and as the
                // syncStore and resend calls. Ids are de-duplicated with toSet, and questions
                // without an attendeeId add no id.
                val attendeesList = async {
                    val attendeesIds = questionsPage.items.mapNotNull { it.attendeeId }.toSet()

                    apiClient
                        .getAttendeesByIds(eventToken, eventLocale, attendeesIds.toList())
                }
                val questionsLikes = async {
                    val questionIds = questionsPage.items.map { it.id }.toSet()

                    questionsApi
                        .getQuestionLikes(eventToken, questionIds.toList())
                }

                // If this call or resend throws, the withContext scope cancels the pending async
                // requests, and the error becomes Failed.
                syncStore.sync(eventId)
                resend()

                // Update data
                dataFlow.emit(
                    Data(
                        questionsPage,
                        attendeesList.await(),
                        questionsLikes.await(),
                    )
                )
            }
        } catch (error: CancellationException) {
            // Cancellation from clear or dispose is rethrown so that it is never shown as a Failed
            // state.
            throw error
        } catch (error: Throwable) {
            // After a failure, dataFlow still holds the previous Data, but Loaded returns only
            // when dataFlow, the settings or the credentials emit again.
            stateFlow.emit(SessionQuestionsRepository.State.Failed(error))
        }
    }

    @WorkerThread
    override suspend fun ask(body: String): Questions.Status = withContext(Dispatchers.IO) {
        val eventToken = checkNotNull(tokenProvider.getEventName(eventId)) {
            "event token is missing"
        }
        val isAnonymous = async { anonymousState.value }

        questionsApi.getQuestionStatus(eventToken, sessionId, body, isAnonymous.await())
    }

    @WorkerThread
    override suspend fun like(questionId: Long) {
        // A missing token makes this a silent no-op. The list is not refreshed here, so the caller
        // must sync to see the change.
        withContext(Dispatchers.IO) {
            val eventToken = tokenProvider.getEventName(eventId) ?: return@withContext
            questionsApi.likeQuestion(eventToken, questionId)
        }
    }

    @WorkerThread
    override suspend fun delete(questionId: Long) {
        // Returns quietly without a token. The deletion appears in the state only after the next
        // sync.
        withContext(Dispatchers.IO) {
            val eventToken = tokenProvider.getEventName(eventId) ?: return@withContext
            questionsApi.deleteQuestion(eventToken, questionId)
        }
    }

    @WorkerThread
    override suspend fun unlike(questionId: Long) {
        // Returns quietly without a token. Like counts update only on the next sync.
        withContext(Dispatchers.IO) {
            val eventToken = tokenProvider.getEventName(eventId) ?: return@withContext
            questionsApi.unlikeQuestion(eventToken, questionId)
        }
    }

    @WorkerThread
    override suspend fun resend() {
        withContext(Dispatchers.IO) {
            readStatusStore.insert(QuestionCount(eventId, sessionId, 0L))
            val notificationKey = questionKey(eventId, sessionId)
            val notificationIds = notificationsRepository.getNotifications(notificationKey)
            notificationsPublisher.cancelTags(notificationIds)
        }
    }

    /**
     * Becomes false once stop has marked the disabled tooltip as shown.
     */
    override fun isEnabled() = !questionPreferences.isAnonymousTooltipDisabledShown(eventId)
}
