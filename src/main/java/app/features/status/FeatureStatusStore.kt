package app.features.status

import com.syrefen.features.db.servicefeaturestatuses.createFeatureStatusDatabase
import com.syrefen.features.db.servicefeaturestatuses.featureStatusSchema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface FeatureStatusStore : Transacter {

    fun getFeatureStatusDao(): FeatureStatusDao

    companion object {

        fun getSchema(): SqlDriver.Schema = featureStatusSchema(FeatureStatusStore::class)

        /**
         * The adapters convert Feature and Status to and from their Long columns for every row
         * read or written.
         */
        fun create(
            driver: SqlDriver,
            featureStatusAdapter: FeatureStatus.Adapters
        ): FeatureStatusStore = createFeatureStatusDatabase(
            FeatureStatusStore::class,
            driver,
            featureStatusAdapter
        )
    }
}
