/*
 * Declares the theme-table operations. Reads return Query objects keyed by event and feed ids, and
 * writes take a whole row or a new name.
 */
package app.feeds.db

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.Query

interface FeedThemeQueries : Transacter {
    fun insertTheme(theme: FeedTheme)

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
