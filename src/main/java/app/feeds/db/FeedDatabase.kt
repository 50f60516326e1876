package app.feeds.db

import app.database.SqlDriver
import app.sql.DatabaseHelper
import com.syrefen.feeds.db.servicefeeds.newFeedsDatabase
import com.syrefen.feeds.db.servicefeeds.schema

interface FeedDatabase : DatabaseHelper {
    val feedThemeQueries: FeedThemeQueries

    val feedDateQueries: FeedDateQueries

    companion object Factory {
        /**
         * This getter is evaluated again on every access rather than cached.
         */
        val schema: SqlDriver.SqlSchema
            get() = FeedDatabase::class.schema

        /**
         * invoke lets callers write FeedDatabase(driver, adapters) the way they would call a
         * constructor.
         */
        operator fun invoke(
            driver: SqlDriver,
            feedDateAdapter: FeedDate.DateAdapters,
            feedThemeAdapter: FeedTheme.FeedThemeAdapters
        ): FeedDatabase = FeedDatabase::class.newFeedsDatabase(driver, feedDateAdapter, feedThemeAdapter)
    }
}
