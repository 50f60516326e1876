/*
 * What the theme view reads: title, theme lookup and organizer flag.
 */
package com.syrefen.feeds.ui.theme

import app.feeds.db.FeedTheme

interface FeedThemeViewModelApi {

    val title: String

    suspend fun getTheme(): FeedTheme

    fun isOrganizer(): Boolean
}
