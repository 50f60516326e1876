/*
 * Keeps one chat session running for each event whose signed-in profile may chat, and only while
 * the app is in the foreground. start combines app state, profiles, event components and feature
 * status into a list of eligible users. On each new list it diffs the users against the running
 * sessions, stopping and starting sessions under a mutex. Running sessions sit in a map that
 * getSession and the sync calls read, and every pass publishes a snapshot list to observeSessions.
 * Each call to start launches another collector on the same maps, and nothing shown here cancels
 * it.
 */
package com.syrefen.chats.service

import com.syrefen.app.AppState
import com.syrefen.app.AppStateController
import com.syrefen.chats.data.ChatDatabase
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.features.FeatureStatusesService
import com.syrefen.mainScope
import com.syrefen.notifications.NotificationDispatcher
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.asLongList
import com.syrefen.profile.data.matchesAnyGroup
import com.syrefen.api.content.entities.findChatComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.OkHttpClient

class GarneVanService(
    private val serverUrl: String,
    private val okhttp: OkHttpClient,
    private val eventSettings: EventSettingsStore,
    private val locales: EventLocalesStore,
    private val profiles: ProfileRepository,
    private val database: ChatDatabase,
    private val appState: AppStateController,
    private val featureStatuses: FeatureStatusesService,
    private val notificationsPresenter: NotificationDispatcher,
) : ChatSessionProvider {

    private val coroutineScope = mainScope()

    /**
     * Guards the diff-and-apply pass in start so that two passes cannot interleave their stops and
     * starts.
     */
    private val mutex = Mutex()

    /**
     * Running sessions keyed by eventId; writes also take synchronized(sessions) so that
     * getSession on other threads sees a consistent map.
     */
    private val sessions = LinkedHashMap<Long, GarneVanSession>()
    /**
     * One DateRegistry per eventId, kept after that event's session stops, so a restarted session
     * gets the same registry back.
     */
    private val sessionHolders = LinkedHashMap<Long, DateRegistry>()
    /**
     * Holds the last published snapshot and stays empty until the first pass completes.
     */
    private val sessionsFlow = MutableStateFlow<List<ChatSession>>(emptyList())

    override fun observeSessions(): Flow<List<ChatSession>> = sessionsFlow

    /**
     * Runs on the IO dispatcher and does nothing when no session exists for the event.
     */
    override suspend fun syncHistory(eventId: Long, attendeeId: Long) {
        withContext(Dispatchers.IO) {
            getSession(eventId)?.markAsRead(attendeeId)
        }
    }

    /**
     * Same lookup as syncHistory, but it refreshes the event instead of marking it read.
     */
    override suspend fun syncUpdates(eventId: Long, attendeeId: Long) {
        withContext(Dispatchers.IO) {
            getSession(eventId)?.refreshEvent(attendeeId)
        }
    }

    override fun getSession(eventId: Long): ChatSession? {
        return synchronized(sessions) { sessions[eventId] }
    }

    override fun start() {
        appState.observeAppState()
            .flatMapLatest { state ->
                when (state) {
                    // Emitting an empty list in the background makes the diff below stop every
                    // running session.
                    AppState.BACKGROUND -> flowOf(emptyList())
                    AppState.FOREGROUND -> {
                        // flatMapLatest cancels this profile pipeline as soon as the app state
                        // changes again.
                        profiles.observeProfiles().map { list ->
                            list.map {
                                ChatServiceUser(
                                    profileId = it.id,
                                    eventId = it.eventId,
                                    groups = it.groups.asLongList(),
                                    password = it.chatPassword
                                )
                            }
                        }.distinctUntilChanged().flatMapLatest { users ->
                            if (users.isEmpty()) {
                                // combine over an empty list of flows never emits, so the case of
                                // no users is answered directly with an empty list.
                                return@flatMapLatest flowOf(emptyList())
                            }
                            // Each user gets a flow of (user, components, feature status) that
                            // re-emits when either source changes; the components come from the
                            // event settings for the event's default locale.
                            val userToComponents = users.map { user ->
                                val components = locales.observeDefaultLocale(user.eventId)
                                    .flatMapLatest { locale ->
                                        eventSettings.observeSettings(user.eventId, locale)
                                    }
                                    .map { it.components }
                                    .catch {
                                        Logger.error("Chat", "Unable to get event components", it)
                                        // An error in one user's component lookup becomes an empty
                                        // component list, which filters that user out instead of
                                        // failing the whole pipeline.
                                        emit(emptyList())
                                    }
                                    .distinctUntilChanged()
                                val status = featureStatuses.observeEventFeatureStatus(
                                    user.eventId, user.profileId,
                                    feature = FeatureStatusesService.Feature.CHATS
                                )
                                combine(components, status) { a, b -> Triple(user, a, b) }
                            }
                            // Emits only after every user's flow has produced a value, then again
                            // on each change.
                            combine(userToComponents) {
                                it.mapNotNull { (user, components, status) ->
                                    val chatComponent = components.findChatComponent()
                                    // A user is kept only when the status is READY, the event has
                                    // a chat component and the user's groups match that
                                    // component's groups; any other case drops the user.
                                    if (status != FeatureStatusesService.Status.READY ||
                                        chatComponent == null ||
                                        !matchesAnyGroup(user.groups, chatComponent.getGroups())
                                    ) {
                                        return@mapNotNull null
                                    }
                                    user
                                }
                            }
                        }.distinctUntilChanged()
                    }
                }
            }
            .catch {
                // catch also ends the flow, so after a logged error no further app-state or
                // profile changes reach the sessions.
                Logger.warn("Chat", it.message)
            }
            .onEach { users ->
                mutex.withLock {
                    // Several profiles in one event collapse to one session. Example: users for
                    // events 1, 1 and 2, with sessions for 2 and 3 running, stop 3 and start 1.
                    val incomingIds = users.map { it.eventId }.distinct()
                    val toStopIds = this.sessions.keys.minus(incomingIds)
                    val toStartIds = incomingIds.minus(this.sessions.keys)
                    toStopIds.forEach { removedId ->
                        this.sessions[removedId]?.stop()
                        synchronized(sessions) { this.sessions.remove(removedId) }
                    }
                    toStartIds.forEach {
                        // When several users share an event, the first one in the list supplies
                        // the profile id and password.
                        val user = users.firstOrNull { u -> u.eventId == it } ?: return@forEach
                        val session = GarneVanSession(
                            ChatConnectionInfo(
                                serverUrl = serverUrl,
                                userId = it,
                                eventId = user.profileId,
                                token = user.password
                            ),
                            database, notificationsPresenter, okhttp,
                            pendingRequests = sessionHolders.getOrPut(it) { DateRegistry() }
                        )
                        // The session is registered before start is called, so getSession can
                        // already return it during startup.
                        synchronized(sessions) { this.sessions[it] = session }
                        session.start()
                    }
                    // Publish a snapshot copy of the active sessions.
                    this.sessionsFlow.value = this.sessions.values.toList()
                }
            }
            .launchIn(coroutineScope)
    }
}

/**
 * Emits the session for the event, or null when none is running, each time the session list
 * changes.
 */
fun ChatSessionProvider.session(eventId: Long) =
    observeSessions().map { it.firstOrNull { it.eventId == eventId } }
