/*
 * Loads a feed in the event's default locale, fetches unread information for every theme
 * concurrently, stores the resulting FeedTheme rows, and decides which FeedState the screen should
 * show. All network calls run on the IO dispatcher inside one suspend call. Theme selection
 * happens after the save, so the repository holds every theme even when the user still has to pick
 * one.
 */
package com.syrefen.feeds.ui.feed

import com.syrefen.api.FeedApi
import com.syrefen.api.mobile.entities.Feed
import com.syrefen.events.EventLocalesStore
import com.syrefen.feeds.FeedPostingMode
import com.syrefen.feeds.FeedStyle
import com.syrefen.feeds.FeedsRepository
import app.feeds.db.FeedTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class FeedUseCase(private val locales: EventLocalesStore,
                  private val api: FeedApi,
                  private val repository: FeedsRepository) {

    suspend fun get(eventId: Long, feedId: Long, themeId: Long?): FeedState = withContext(Dispatchers.IO) {

        val locale = locales.getDefaultLocale(eventId)
        val feed = api.getFeed(feedId, locale)

        // One async call per theme runs the unread requests in parallel; awaitAll keeps the
        // original theme order and rethrows if any of them fails, so get fails as a whole.
        val themes = feed.themes
                .map { theme ->
                    async {

                        val unread = api.getUnread(feedId, theme.id)

                        // The stored theme id comes from the unread response, not from the feed's
                        // theme entry.
                        FeedTheme(
                                eventId,
                                feedId,
                                unread.themeId,
                                locale,
                                theme.title.orEmpty(),
                                theme.filterEnabled,
                                theme.commonTabTitle,
                                theme.organizersTabTitle,
                                when (theme.style) {
                                    Feed.Style.FEED -> FeedStyle.FEED
                                    Feed.Style.CHAT -> FeedStyle.CHAT
                                },
                                when (theme.postingMode) {
                                    Feed.PostingMode.ALL -> FeedPostingMode.ALL
                                    Feed.PostingMode.GROUPS -> FeedPostingMode.GROUPS
                                    Feed.PostingMode.NO_ONE -> FeedPostingMode.NO_ONE
                                },
                                theme.postingEnabled,
                                unread.lastPost
                        )
                    }
                }
                .awaitAll()

        // Saved before choosing a state, so all themes for this event, locale and feed are
        // persisted regardless of the outcome.
        repository.saveThemes(eventId, locale, feedId, themes)

        // An explicit themeId wins but yields null if the feed has no such theme; without one, a
        // feed with exactly one theme selects it, e.g. themeId null and one theme gives that
        // theme.
        val selectedTheme: Feed.Theme? = if (themeId != null) {

            feed.themes.firstOrNull { it.id == themeId }

        } else if (feed.themes.size == 1) {

            feed.themes.single()

        } else {

            null
        }

        when {
            selectedTheme != null -> FeedState.ThemeState(themes.first { it.themeId == selectedTheme.id }, feed.isOrganizer)

            // An empty feed is Idle; otherwise several themes, or a requested id not in the feed,
            // lead to ThemesRequest.
            feed.themes.isEmpty() -> FeedState.Idle

            else -> FeedState.ThemesRequest(feedId, feed.isOrganizer)
        }
    }
}
