/*
 * Declares one suspend call listing feature statuses; both parameters default to null.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.FeatureStatus

interface FeatureStatusApi {

    suspend fun getFeatureStatuses(feature: String? = null, eventId: String? = null): List<FeatureStatus>
}
