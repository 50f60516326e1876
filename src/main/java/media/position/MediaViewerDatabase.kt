/*
 * Declares the media viewer database as a Transacter that exposes the position queries, with
 * companion helpers that return the schema and build an instance from an SqlDriver.
 */
package media.position

import com.syrefen.mediaviewer.db.featuremediaviewer.createDatabase
import com.syrefen.mediaviewer.db.featuremediaviewer.schemaOf
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface MediaViewerDatabase : Transacter {

    val queries: MediaPositionQueries

    companion object {
        /**
         * This custom getter has no backing field, so the schema is fetched again on every access.
         */
        val schema: SqlDriver.Schema
            get() = MediaViewerDatabase::class.schemaOf()

        fun createDatabase(driver: SqlDriver) = MediaViewerDatabase::class.createDatabase(driver)
    }
}
