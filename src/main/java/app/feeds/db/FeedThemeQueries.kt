package app.feeds.db

import app.sql.DatabaseHelper
import app.sql.Query

interface FeedThemeQueries : DatabaseHelper {
    fun insertTheme(theme: FeedTheme)

    /**
     * Locale is required here as well as the ids, matching the locale field on FeedTheme.
     */
    fun selectTheme(
        eventId: Long,
        feedId: Long,
        locale: String,
        themeId: Long
    ): Query<FeedTheme>

    fun updateName(eventId: Long, feedId: Long, name: String)

    fun selectThemeItems(
        eventId: Long,
        feedId: Long,
        organizersTabTitle: String
    ): Query<FeedThemeItem>
}
