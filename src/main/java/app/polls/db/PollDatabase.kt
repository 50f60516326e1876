/*
 * SQLDelight database interface that exposes the poll and session-rating query groups. The
 * companion builds instances and the schema through imported extension functions, and construction
 * requires adapters for the poll and rating column types.
 */
package app.polls.db

import com.syrefen.polls.db.featurepolls.newInstance
import com.syrefen.polls.db.featurepolls.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface PollDatabase : Transacter {
    companion object {
        val schema: SqlDriver.Schema
            get() = PollDatabase::class.schema()

        fun newDatabase(
            driver: SqlDriver,
            pollAdapter: PollRecord.PollAdapter,
            sessionRatingAdapter: SessionRatingRecord.SessionRatingAdapter
        ): PollDatabase = PollDatabase::class.newInstance(driver, pollAdapter, sessionRatingAdapter)
    }

    val sessionRatingQueries: SessionRatingQueries

    val pollQueries: PollQueries
}
