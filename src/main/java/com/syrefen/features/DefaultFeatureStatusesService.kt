/*
 * Keeps a local table of feature readiness per event and profile in step with the server, and
 * exposes it as flows. start() follows the current event id and then its profile id. While both
 * are set and the table lacks a tracked feature, it polls sync on a ticker, and any change of
 * event or profile cancels the old polling. sync fetches statuses from the API, drops unknown
 * values and saves the rest in one transaction. Readers observe one feature through
 * observeEventFeatureStatus, and stop() cancels everything launched from the shared scope.
 */
package com.syrefen.features

import android.content.Context
import app.features.status.FeatureStatus as FeatureStatusRecord
import com.syrefen.features.FeatureStatusesService.Feature
import com.syrefen.features.FeatureStatusesService.Status
import app.features.status.FeatureStatusDao
import com.syrefen.ControlledRunner
import com.syrefen.FeaturePreview
import kotlinx.coroutines.channels.TickerMode
import com.syrefen.api.FeatureStatusApi
import com.syrefen.api.mobile.entities.FeatureStatus
import com.syrefen.app.EventIdStore
import com.syrefen.mainScope
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.ticker
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrDefault
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import logging.Logger

private const val TAG = "FeatureStatuses"

/**
 * Interval in milliseconds given to the ticker in start(): 120 000 ms is two minutes between sync
 * attempts.
 */
private const val TIMEOUT: Long = 120_000

internal class DefaultFeatureStatusesService(
        private val context: Context,
        private val preferences: EventIdStore,
        private val profiles: ProfileRepository,
        private val api: FeatureStatusApi,
        private val db: FeatureStatusDao
) : FeatureStatusesService {
    /**
     * Shared by start(), which launches into it, and stop(), which cancels its children.
     */
    private val scope = mainScope()
    /**
     * Each tick's sync goes through this runner via cancelPreviousThenRun, so a tick never stacks
     * a second sync beside one still in progress.
     */
    private val runner = ControlledRunner<Unit>()

    /**
     * Both tracked features must appear in the table before polling stops.
     */
    private val features = listOf(Feature.CHATS, Feature.ATTENDEES)

    /**
     * Checks that rows exist for the features, not that they are READY; with no rows for the pair
     * it returns false.
     */
    private fun hasAllFeatures(eventId: Long, profileId: Long): Boolean {
        return db.getFeatures(eventId, profileId).executeAsList().containsAll(features)
    }

    /**
     * Never throws: cancellation and every other error are caught and only logged, so a failed
     * fetch simply waits for the next tick.
     */
    private suspend fun sync(eventId: Long, profileId: Long) {
        try {
            // The preview flag is re-read on every sync, so turning it off stops network calls
            // without restarting the ticker.
            val enabled = FeaturePreview.FeatureStatuses.isEnabled(context)
            if (!enabled) {
                Logger.d(TAG, "FeatureStatuses sync disabled")
                return
            }

            // start() checks this only when a profile id arrives, so once a sync fills the table,
            // later ticks end here without calling the API.
            if (hasAllFeatures(eventId, profileId)) {
                Logger.d(TAG, "FeatureStatuses sync skipped for event $eventId, profile $profileId. All features are ready")
                return
            }

            Logger.d(TAG, "FeatureStatuses sync started for event $eventId, profile $profileId")

            // Statuses with an UNKNOWN feature or state are dropped. For example, CHATS/READY plus
            // UNKNOWN/READY saves just one CHATS row.
            val statuses = api.getFeatureStatuses()
                    .mapNotNull {
                        val feature = when (it.feature) {
                            FeatureStatus.Feature.CHATS -> Feature.CHATS
                            FeatureStatus.Feature.ATTENDEES -> Feature.ATTENDEES
                            FeatureStatus.Feature.UNKNOWN -> null
                        }

                        val status = when (it.status) {
                            FeatureStatus.Status.NOT_READY -> Status.NOT_READY
                            FeatureStatus.Status.READY -> Status.READY
                            FeatureStatus.Status.ERROR -> Status.ERROR
                            FeatureStatus.Status.UNKNOWN -> null
                        }

                        if (feature != null && status != null) {
                            FeatureStatusRecord(eventId, profileId, feature, status)
                        } else {
                            null
                        }
                    }

            // Saving inside one transaction means observers see the whole batch at once rather
            // than row by row.
            db.transaction {
                statuses.forEach { status ->
                    db.save(status)
                }
            }

            Logger.d(TAG, "FeatureStatuses sync complete for event $eventId, profile $profileId")
        } catch (error: CancellationException) {
            Logger.d(TAG, "FeatureStatuses sync cancelled for event $eventId, profile $profileId")
        } catch (error: Throwable) {
            Logger.d(TAG, "FeatureStatuses sync failed for event $eventId, profile $profileId: ${error.message}")
        }
    }

    /**
     * flatMapLatest drops the previous event's or profile's status flow as soon as either id
     * changes.
     */
    override fun observeFeatureStatus(feature: Feature): Flow<Status> {
        return preferences.observeCurrentEventId()
                .flatMapLatest { eventId ->
                    profiles.observeProfileId(eventId)
                            .flatMapLatest { profileId ->
                                observeEventFeatureStatus(eventId, profileId, feature)
                            }
                }
    }

    override fun observeEventFeatureStatus(eventId: Long, profileId: Long, feature: Feature): Flow<Status> {
        // The flag is read once per collection, so a later toggle only shows after the flow is
        // collected again.
        return flow { emit(FeaturePreview.FeatureStatuses.isEnabled(context)) }
                .flatMapLatest { enabled ->
                    if (!enabled) {
                        // disabled == ready
                        flowOf(Status.READY)
                    } else {
                        // With no row yet the result is NOT_READY, and distinctUntilChanged hides
                        // table changes that leave this feature's status the same.
                        db.getStatuses(eventId, profileId, feature)
                                .asFlow()
                                .mapToOneOrDefault(Status.NOT_READY, Dispatchers.IO)
                                .distinctUntilChanged()
                                .flowOn(Dispatchers.IO)
                    }
                }
    }

    override fun start() {
        preferences.observeCurrentEventId()
                .flatMapLatest { eventId ->
                    if (eventId == -1L) {
                        Logger.d(TAG, "FeatureStatuses sync disabled, no current event")
                        emptyFlow()
                    } else {
                        profiles.observeProfileId(eventId)
                                .flatMapLatest { profileId ->
                                    when {
                                        profileId == -1L -> {
                                            Logger.d(TAG, "FeatureStatuses sync disabled, no current profile in event $eventId")
                                            emptyFlow()
                                        }
                                        hasAllFeatures(eventId, profileId) -> {
                                            Logger.d(TAG, "FeatureStatuses sync disabled, all features are ready in event $eventId, profile $profileId")
                                            emptyFlow()
                                        }
                                        else -> {
                                            Logger.d(TAG, "FeatureStatuses sync enabled for event $eventId, profile $profileId")
                                            // Built from TIMEOUT and 0. mapLatest cancels a
                                            // pending tick's work when a newer tick arrives.
                                            ticker(TIMEOUT, 0, TickerMode.FIXED_DELAY)
                                                    .mapLatest { runner.cancelPreviousThenRun { sync(eventId, profileId) } }
                                        }
                                    }
                                }
                    }
                }
                .flowOn(Dispatchers.IO)
                .launchIn(scope)
    }

    override fun stop() {
        // Only the children are cancelled, so the scope stays active and start() can be called
        // again.
        scope.coroutineContext.cancelChildren()
    }
}
