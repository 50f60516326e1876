/*
 * Holds the feed theme screen's state: the title and organizer flag are copied from Params at
 * construction, and getTheme looks the theme up in FeedsRepository using the event's default
 * locale.
 */
package com.syrefen.feeds.ui.theme

import androidx.lifecycle.ViewModel
import app.feeds.db.FeedTheme
import com.syrefen.events.EventLocalesStore
import com.syrefen.feeds.FeedsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedThemeViewModel(private val params: Params,
                         private val locales: EventLocalesStore,
                         private val feeds: FeedsRepository) : ViewModel(), FeedThemeViewModelApi {

    override val title: String =  params.title
    private val isOrganizer: Boolean = params.isOrganizer

    /**
     * Both the locale lookup and findTheme run on Dispatchers.IO, off the caller's thread.
     */
    override suspend fun getTheme(): FeedTheme = withContext(Dispatchers.IO) {
        feeds.findTheme(params.eventId, locales.getDefaultLocale(params.eventId), params.feedId, params.themeId)
    }

    override fun isOrganizer(): Boolean = isOrganizer

    data class Params(val eventId: Long,
                      val feedId: Long,
                      val themeId: Long,
                      val title: String,
                      val isOrganizer: Boolean)
}
