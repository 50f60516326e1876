/*
 * Exposes feature statuses by passing both optional tokens unchanged to the mobile API call,
 * wrapped in runApi.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.FeatureStatus

internal class DefaultFeaturesApi(
    private val api: MobileApi
) : FeatureStatusApi {

    override suspend fun getFeatureStatuses(
        eventToken: String?,
        authToken: String?
    ): List<FeatureStatus> = runApi { api.getFeatureStatuses(eventToken, authToken) }

}
