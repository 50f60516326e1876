/*
 * Implements FeedbackApi by building a UserMetrics record typed APP_USAGE and posting it through
 * MobileApi with the caller's auth token, inside runApi.
 */
package com.syrefen.api

import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.UserMetrics
import apiconfig.MobileApi

class DefaultMetricsApi(private val mobileApi: MobileApi) : FeedbackApi {

    override suspend fun submitFeedback(authToken: String) = runApi {
        val metrics = UserMetrics(UserMetrics.ActivityType.APP_USAGE)
        mobileApi.postUserMetrics(authToken, metrics)
    }
}
