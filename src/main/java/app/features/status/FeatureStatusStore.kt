/*
 * Exposes the feature-status database as a SQLDelight Transacter with its DAO. The companion
 * forwards Schema and construction to imported extension functions, passing the driver and column
 * adapters through.
 */
package app.features.status

import com.syrefen.features.db.servicefeaturestatuses.invoke
import com.syrefen.features.db.servicefeaturestatuses.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface FeatureStatusStore : Transacter {

    val featureStatusDao: FeatureStatusDao

    companion object {

        /**
         * This is a getter, so each access calls schema() again instead of storing one instance.
         */
        val Schema: SqlDriver.Schema get() = FeatureStatusStore::class.schema()

        operator fun invoke(
            driver: SqlDriver,
            featureStatusAdapter: FeatureStatus.Adapters
        ): FeatureStatusStore = FeatureStatusStore::class.invoke(
            driver,
            featureStatusAdapter
        )
    }
}
