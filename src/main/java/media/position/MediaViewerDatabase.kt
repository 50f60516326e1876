package media.position

import com.syrefen.mediaviewer.db.featuremediaviewer.createDatabase
import com.syrefen.mediaviewer.db.featuremediaviewer.schemaOf
import ji.f_2
import app.database.c_2

interface MediaViewerDatabase : f_2 {

    val queries: MediaPositionQueries

    companion object {
        /**
         * The getter calls schemaOf on every read, so nothing is stored here.
         */
        val schema: c_2.b_2
            get() = MediaViewerDatabase::class.schemaOf()

        fun createDatabase(driver: c_2) = MediaViewerDatabase::class.createDatabase(driver)
    }
}
