/*
 * Holds one feature's status for an event and profile as an immutable value, plus the SQLDelight
 * column adapters that convert Feature and Status to and from Long columns.
 */
package app.features.status

import com.syrefen.features.FeatureStatusesService.Feature
import com.syrefen.features.FeatureStatusesService.Status
import com.squareup.sqldelight.ColumnAdapter

data class FeatureStatus(
    val eventId: Long,
    val profileId: Long,
    val feature: Feature,
    val status: Status
) {

    /**
     * trimMargin drops everything up to each leading '|', so the source indentation is stripped
     * from the output.
     */
    override fun toString(): String = """
  |FeatureStatus [
  |  eventId: $eventId
  |  profileId: $profileId
  |  feature: $feature
  |  status: $status
  |]
  """.trimMargin()

    class Adapters(
        val featureAdapter: ColumnAdapter<Feature, Long>,
        val statusAdapter: ColumnAdapter<Status, Long>
    )
}
