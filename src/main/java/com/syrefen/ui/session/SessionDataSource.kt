package com.syrefen.ui.session

import kotlinx.coroutines.flow.d_2

internal interface SessionDataSource {

    /**
     * Both ids are required; neither is optional for this lookup.
     */
    fun observeSessionDetails(eventId: Long, sessionId: Long): d_2<SessionDetailsData>
}
