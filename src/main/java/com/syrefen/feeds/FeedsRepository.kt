/*
 * Defines feed storage: a bulk theme save, a lookup that returns one theme directly, and three
 * Flow-returning observers for theme items, unread counts and feed ids.
 */
package com.syrefen.feeds

import app.feeds.db.FeedTheme
import app.feeds.db.FeedThemeItem
import kotlinx.coroutines.flow.Flow

interface FeedsRepository {

    fun saveThemes(eventId: Long, locale: String, feedId: Long, themes: List<FeedTheme>)

    fun observeThemes(eventId: Long, locale: String, feedId: Long): Flow<List<FeedThemeItem>>

    fun findTheme(eventId: Long, locale: String, feedId: Long, themeId: Long): FeedTheme

    fun unreadFeedCount(eventId: Long, feedId: Long): Flow<Int>

    fun observeFeedIds(eventId: Long, feedId: Long): Flow<List<Long>>
}
