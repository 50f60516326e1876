/*
 * Defines the feature-status storage operations: save one row, and query statuses or features by
 * event and profile, returned as SQLDelight Query objects.
 */
package app.features.status

import com.syrefen.features.FeatureStatusesService.Feature
import com.syrefen.features.FeatureStatusesService.Status
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface FeatureStatusDao : Transacter {
    fun save(featureStatus: FeatureStatus)
    fun getStatuses(eventId: Long, profileId: Long, feature: Feature): Query<Status>
    fun getFeatures(eventId: Long, profileId: Long): Query<Feature>
}
