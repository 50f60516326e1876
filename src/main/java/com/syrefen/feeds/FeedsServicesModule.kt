/*
 * Koin wiring: builds one feed database on an Android driver and keeps it as a singleton. The
 * repository and the feed service each draw their query objects from it.
 */
package com.syrefen.feeds

import app.feeds.db.FeedDatabase
import app.feeds.db.createAndroidDriver
import app.feeds.db.createFeedDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val koinModule = module {
    single {
        createFeedDatabase(
            createAndroidDriver(
                context = androidContext(),
                name = getProperty("feeds.db.name")
            )
        )
    }

    single<FeedsRepository> {
        DefaultFeedsRepository(
            get<FeedDatabase>().feedThemeQueries, get<FeedDatabase>().feedDateQueries
        )
    }

    single<FeedsService> {
        with(get<FeedDatabase>()) {
            DefaultFeedsService(
                feeds = get(),
                feedDateQueries = feedDateQueries,
                eventIdStore = get(),
                eventNameSource = get()
            )
        }
    }
}
