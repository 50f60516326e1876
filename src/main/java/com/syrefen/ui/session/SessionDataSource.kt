/*
 * Streams the details of one session in an event as a Flow.
 */
package com.syrefen.ui.session

import kotlinx.coroutines.flow.Flow

internal interface SessionDataSource {

    fun observeSessionDetails(eventId: Long, sessionId: Long): Flow<SessionDetailsData>
}
