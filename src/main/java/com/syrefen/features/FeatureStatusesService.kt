/*
 * Declares a startable, stoppable service that streams each feature's status as flows, either
 * globally or for one event and user.
 */
package com.syrefen.features

import kotlinx.coroutines.flow.Flow

interface FeatureStatusesService {

    enum class Feature {
        CHATS,
        ATTENDEES,
        UNKNOWN
    }

    /**
     * Statuses are stored by ordinal, so the order here fixes the stored codes: NOT_READY 0, READY
     * 1, ERROR 2.
     */
    enum class Status {
        NOT_READY,
        READY,
        ERROR
    }

    fun start()

    fun stop()

    fun observeFeatureStatus(feature: Feature): Flow<Status>

    fun observeEventFeatureStatus(eventId: Long, userId: Long, feature: Feature): Flow<Status>
}
