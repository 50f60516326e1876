/*
 * Builds the feed database and its Android driver. The database gets the shared date adapter and
 * name-based enum adapters, and the driver tunes each connection as it opens.
 */
package app.feeds.db

import android.content.Context
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.EnumColumnAdapter
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syrefen.db.DatabaseAdapters
import com.syrefen.feeds.FeedPostingMode
import com.syrefen.feeds.FeedStyle
import com.squareup.sqldelight.android.AndroidSqliteDriver

fun createFeedDatabase(driver: SqlDriver): FeedDatabase = FeedDatabase(
    driver,
    FeedDate.DateAdapters(DatabaseAdapters.dateAdapter),
    FeedTheme.FeedThemeAdapters(EnumColumnAdapter<FeedStyle>(), EnumColumnAdapter<FeedPostingMode>())
)

fun createAndroidDriver(context: Context, name: String): AndroidSqliteDriver {
    return AndroidSqliteDriver(
        FeedDatabase.schema,
        context,
        name,
        callback = object : AndroidSqliteDriver.Callback(FeedDatabase.schema) {
            // onConfigure runs for each connection before the schema is created or migrated, so
            // connection settings such as the journal mode belong here.
            override fun onConfigure(db: SupportSQLiteDatabase) {
                super.onConfigure(db)

                db.enableWriteAheadLogging()

                // With write-ahead logging, NORMAL syncs at checkpoints rather than on every
                // commit, trading a little durability for faster writes.
                db.execSQL("PRAGMA synchronous=NORMAL")
            }
        },
        cacheSize = 100
    )
}
