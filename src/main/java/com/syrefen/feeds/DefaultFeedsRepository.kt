/*
 * Stores and reads feed themes and feed dates through SQLDelight query objects. Writes run
 * synchronously, while reads come back as coroutine Flows that query again whenever the underlying
 * tables change. Each Flow maps rows on Dispatchers.IO and runs upstream on IO through flowOn.
 * distinctUntilChanged drops a result equal to the one before it, so collectors only see real
 * changes.
 */
package com.syrefen.feeds

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import app.feeds.db.FeedDateQueries
import app.feeds.db.FeedTheme
import app.feeds.db.FeedThemeItem
import app.feeds.db.FeedThemeQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DefaultFeedsRepository(
    private val feedThemes: FeedThemeQueries,
    private val feedDates: FeedDateQueries,
) : FeedsRepository {

    override fun saveThemes(eventId: Long, locale: String, feedId: Long, themes: List<FeedTheme>) {
        // The transaction covers the name update and every theme insert, so if any insert throws,
        // all of them roll back together.
        feedThemes.transaction {
            feedThemes.updateName(eventId, feedId, locale)

            themes.forEach(feedThemes::insertTheme)
        }
    }

    override fun observeThemes(
        eventId: Long,
        locale: String,
        feedId: Long,
    ): Flow<List<FeedThemeItem>> =
        feedThemes.selectThemeItems(eventId, feedId, locale).asFlow().mapToList(Dispatchers.IO)
            .distinctUntilChanged().flowOn(Dispatchers.IO)

    override fun findTheme(eventId: Long, locale: String, feedId: Long, themeId: Long): FeedTheme =
        feedThemes.selectTheme(eventId, feedId, locale, themeId).executeAsOne()

    override fun unreadFeedCount(eventId: Long, feedId: Long): Flow<Int> =
        feedDates.countThemes(eventId, feedId).asFlow().mapToOne(Dispatchers.IO).map(Long::toInt)
            .distinctUntilChanged().flowOn(Dispatchers.IO)

    override fun observeFeedIds(eventId: Long, feedId: Long): Flow<List<Long>> =
        feedDates.selectFeedId(eventId, feedId).asFlow().mapToList(Dispatchers.IO)
            .distinctUntilChanged().flowOn(Dispatchers.IO)
}
