/*
 * Streams the information of one session, picked by event id and session id.
 */
package com.syrefen.ui.session.info

import kotlinx.coroutines.flow.Flow

interface GetSessionInfoUseCase {

    fun sessionInfo(eventId: Long, sessionId: Long): Flow<SessionInfoData>
}

