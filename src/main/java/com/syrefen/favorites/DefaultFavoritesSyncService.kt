/*
 * Keeps one user's favorites for the current event in step with the server and keeps details of
 * favorited attendees current. start watches the current event id and, for each real event, passes
 * sync to runner.joinPreviousOrRun on a five-minute ticker and after every login. A sync gathers
 * local rows into one request of creates and deletes, pushes it, pulls server changes newer than a
 * stored per-event sync time, and applies the last response to the database in one transaction.
 * Each applied response replaces syncTrigger's value, and that, together with the event's default
 * locale, reruns the attendee refresh. stop cancels everything that start launched.
 */
package com.syrefen.favorites

import app.auth.AuthEvent
import logging.Logger
import app.mapper.toAttendeeRecord
import com.syrefen.ControlledRunner
import kotlinx.coroutines.channels.TickerMode
import com.syrefen.api.AttendeeApi
import com.syrefen.api.FavoritesApi
import com.syrefen.api.mobile.entities.operations.FavoriteRequestCreate
import com.syrefen.api.mobile.entities.operations.FavoriteResponseCreate
import com.syrefen.api.mobile.entities.operations.FavoriteType as ApiFavoriteType
import com.syrefen.api.mobile.entities.operations.FavoritesRequest
import com.syrefen.api.mobile.entities.operations.FavoritesResponse
import com.syrefen.api.mobile.entities.operations.OperationRequestDelete
import com.syrefen.app.EventIdStore
import com.syrefen.attendees.data.AttendeeRepository
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthStateService
import com.syrefen.db.FavoriteQueries
import com.syrefen.db.FavoriteType
import com.syrefen.db.firstOrNull
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventPreferences
import com.syrefen.mainScope
import com.syrefen.ticker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.util.Date

internal class DefaultFavoritesSyncService(
    private val userId: String,
    private val database: FavoriteQueries,
    private val favoritesApi: FavoritesApi,
    private val attendeesApi: AttendeeApi,
    private val eventRepository: EventLocalesStore,
    private val appConfig: EventIdStore,
    private val preferences: EventPreferences,
    private val syncStateStore: CredentialsStore,
    private val eventTokenStore: EventNameSource,
    private val authService: AuthStateService,
    private val attendeesRepository: AttendeeRepository,
) : FavoritesSyncService {

    private val scope = mainScope()
    private val runner = ControlledRunner<Unit>()
    /**
     * A new Any() is never equal to the old value, so every assignment makes this StateFlow emit
     * even though the content carries no data.
     */
    private val syncTrigger = MutableStateFlow(Any())

    /**
     * The sync time is stored per event as epoch milliseconds; when nothing is stored yet it reads
     * as Date(0).
     */
    private fun getSyncTime(eventId: Long) = Date(preferences.getLong(eventId, "favorites.sync_time", 0L))

    private fun setSyncTime(eventId: Long, date: Date) {
        preferences.putLong(eventId, "favorites.sync_time", date.time)
    }

    private fun setSyncTime(
        eventId: Long,
        list: List<FavoriteResponseCreate>,
    ) {
        // Takes the newest updatedAt among the returned creates and counts a missing one as 0; for
        // values 1000, null and 4000 it gives 4000, and for an empty list it gives 0.
        val updatedAt = list.fold(0L) { latest, favorite -> maxOf(latest, favorite.updatedAt?.time ?: 0L) }
        // Keeps the mark from moving backwards: with 5000 stored and 4000 computed, 5000 stays.
        val time = Date(updatedAt).coerceAtLeast(getSyncTime(eventId))
        setSyncTime(eventId, time)
    }

    private suspend fun sync(eventId: Long) {
        try {
            Logger.log("Favorites", "Favorites sync started for event $eventId")
            syncFavorites(eventId)
            Logger.log("Favorites", "Favorites sync complete for event $eventId")
        } catch (e: CancellationException) {
            Logger.log("Favorites", "Favorites sync cancelled for event $eventId")
        } catch (t: Throwable) {
            Logger.log("Favorites", "Favorites sync failed for event $eventId: ${t.message}")
        }
    }

    private suspend fun syncFavorites(eventId: Long) = withContext(Dispatchers.IO) {
        var favoritesResponse: FavoritesResponse? = null
        // The two queries run concurrently on the IO dispatcher and are awaited together below.
        val localFavoritesAsync = async {
            database.selectFavoriteByEntity(eventId, userId)
                .executeAsList()
                .mapNotNull { favorite ->
                    val type = when (favorite.type) {
                        FavoriteType.ATTENDEE -> ApiFavoriteType.ATTENDEE
                        FavoriteType.SESSION -> ApiFavoriteType.SESSION
                        else -> null
                    } ?: return@mapNotNull null
                    FavoriteRequestCreate(
                        eventId = favorite.eventId,
                        entityId = favorite.entityId,
                        type = type,
                        deviceId = favorite.deviceId
                    )
                }
        }
        val favoritesToDeleteAsync = async {
            // Each row from this query becomes a delete operation keyed only by its server id.
            database.selectAttendee(eventId, userId)
                .executeAsList()
                .map {
                    OperationRequestDelete(
                        id = it.serverId
                    )
                }
        }
        val request = FavoritesRequest(
            creates = localFavoritesAsync.await(),
            deletes = favoritesToDeleteAsync.await()
        )
        // The push is made only when there is something to send.
        if (request.creates.isNotEmpty() || request.deletes.isNotEmpty()) {
            favoritesResponse = favoritesApi.updateFavorites(request)
            setSyncTime(eventId, favoritesResponse.creates)
        }
        // The pull runs only when the store has credentials for this event. When both calls run,
        // the pull response overwrites the push response, so only the pull is applied locally.
        if (syncStateStore.hasCredentials(eventId)) {
            val updatedAfter = getSyncTime(eventId)
            favoritesResponse = favoritesApi.syncFavorites(updatedAfter)
            setSyncTime(eventId, favoritesResponse.creates)
        }
        // If neither call ran, the database stays unchanged and syncTrigger is not bumped.
        favoritesResponse ?: return@withContext
        database.transaction {
            favoritesResponse.creates.forEach { favCreate ->
                val id = favCreate.id ?: return@forEach
                val entityId = favCreate.entityId ?: return@forEach
                val type = favCreate.type.toLocalType() ?: return@forEach
                // When the insert yields a local id, that row is given the server id and
                // updatedAt; otherwise insertSession writes a new row carrying the server id with
                // the flag set to false.
                val localFavoriteId = database.insertFavorite(eventId, userId, entityId, type)
                    .firstOrNull()
                if (localFavoriteId != null) {
                    database.updateStartDate(id, favCreate.updatedAt, localFavoriteId)
                } else {
                    database.insertSession(eventId, userId, id, entityId, type, false, favCreate.updatedAt)
                }
            }

            favoritesResponse.deletes.forEach { favDelete ->
                val id = favDelete.id
                // A delete is matched by server id when it has one, and otherwise by event, entity
                // and type.
                if (id != null) {
                    database.deleteByLocale(id)
                } else {
                    val entityId = favDelete.entityId ?: return@forEach
                    val type = favDelete.type.toLocalType() ?: return@forEach
                    database.deleteFavorite(eventId, entityId, type)
                }
            }
        }
        syncTrigger.value = Any()
    }

    private suspend fun syncFavoriteAttendees(eventId: Long, locale: String) {
        val favoriteIds = database.countFavorites(eventId, FavoriteType.ATTENDEE, userId).executeAsList()
        if (favoriteIds.isEmpty()) {
            return
        }
        // error throws IllegalStateException, which the caller in start catches and logs.
        val eventName = eventTokenStore.getEventName(eventId) ?: error("No event token for event $eventId")
        val attendees = attendeesApi.getAttendeesByIds(eventName, locale, favoriteIds)
        // Finds the requested ids that the server did not return; asking for 1, 2 and 3 and
        // getting back 1 and 3 gives {2}.
        val result = favoriteIds - attendees.map { it.id }.toSet()
        val models = attendees.map { it.toAttendeeRecord() }
        attendeesRepository.updateAttendees(result, models)
    }

    /**
     * flatMapLatest cancels the previous event's inner flow whenever the id changes, and -1 stands
     * for no current event.
     */
    override fun start() {
        appConfig.observeCurrentEventId()
            .flatMapLatest { eventId ->
                if (eventId == -1L) {
                    Logger.log("Favorites", "Favorites sync disabled, no current event")
                    emptyFlow()
                } else {
                    Logger.log("Favorites", "Favorites sync enabled for event $eventId")
                    merge(
                        // periodic sync every 5 minutes
                        ticker(300000L, 0L, TickerMode.FIXED_DELAY).onEach { runner.joinPreviousOrRun { sync(eventId) } },
                        authService.authChanges()
                            .filter { it is AuthEvent.Login }
                            .onEach { setSyncTime(eventId, Date(0)) }
                            .onEach { runner.joinPreviousOrRun { sync(eventId) } }
                    )
                }
            }
            .launchIn(scope)
        appConfig.observeCurrentEventId()
            .flatMapLatest { eventId ->
                if (eventId == -1L) {
                    emptyFlow()
                } else {
                    // The block reruns whenever syncTrigger is reassigned or the default locale
                    // changes.
                    combine(
                        syncTrigger,
                        eventRepository.observeDefaultLocale(eventId)
                    ) { _, locale ->
                        try {
                            syncFavoriteAttendees(eventId, locale)
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so that flatMapLatest can stop the block
                            // when the event changes.
                            throw e
                        } catch (t: Throwable) {
                            Logger.loge("Favorites", "Unable to sync favorite attendee info", t)
                        }
                    }
                }
            }
            .catch { exception -> Logger.loge("Favorites", "Unable to sync favorite attendee info", exception) }
            .launchIn(scope)
    }

    override fun stop() {
        // Cancels the coroutines launched in scope, which include both collections from start,
        // without cancelling the scope's own job.
        scope.coroutineContext.cancelChildren()
    }

    companion object {
        /**
         * Null or unrecognised server types become null, which the callers treat as a reason to
         * skip the entry.
         */
        private fun ApiFavoriteType?.toLocalType() = when (this) {
            ApiFavoriteType.ATTENDEE -> FavoriteType.ATTENDEE
            ApiFavoriteType.SESSION -> FavoriteType.SESSION
            else -> null
        }
    }
}
