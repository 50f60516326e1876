package com.syrefen.api

import apiconfig.ApiSession
import apiconfig.MobileApi
import com.syrefen.api.common.entities.formatDate
import com.syrefen.api.common.runApi
import java.util.Date

class DefaultSessionsApi(
    private val mobileApi: MobileApi,
    private val settings: ApiSession
) : SessionApi {

    override suspend fun getPolls(eventId: Long, since: Date, sessionId: Long?) = runApi {
        mobileApi.getAllSessionPolls(
            eventId,
            sessionId,
            since.formatDate(true, false)
        )
    }

    override suspend fun getSessionRatings(eventId: Long, since: Date) = runApi {
        // The installation id is read from settings on every call. A null ratings list comes back as an
        // empty list.
        mobileApi.getSessionRatings(
            settings.installationId,
            eventId,
            since.formatDate(true, false)
        ).ratings.orEmpty()
    }
}
