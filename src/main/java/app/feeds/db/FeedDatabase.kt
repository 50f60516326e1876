/*
 * Declares the feed database as a transacter that exposes the theme and date queries. Its Factory
 * companion supplies the schema and builds an instance from a driver plus the column adapters.
 */
package app.feeds.db

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Transacter
import com.syrefen.feeds.db.servicefeeds.invoke
import com.syrefen.feeds.db.servicefeeds.schema

interface FeedDatabase : Transacter {
    val feedThemeQueries: FeedThemeQueries

    val feedDateQueries: FeedDateQueries

    companion object Factory {
        val schema: SqlDriver.Schema
            get() = FeedDatabase::class.schema()

        /**
         * Both adapter holders are required, because the date column and the two theme enum
         * columns need conversion to their stored types.
         */
        operator fun invoke(
            driver: SqlDriver,
            feedDateAdapter: FeedDate.DateAdapters,
            feedThemeAdapter: FeedTheme.FeedThemeAdapters
        ): FeedDatabase = FeedDatabase::class(driver, feedDateAdapter, feedThemeAdapter)
    }
}
