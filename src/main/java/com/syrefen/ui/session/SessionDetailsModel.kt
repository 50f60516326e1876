/*
 * Backs the session details screen by combining dependencies injected through Koin with the event
 * and session ids given at construction. Favourite state is read as a flow and written on the IO
 * dispatcher, and marking a session as favourite also adds it through the favourites writer. The
 * tab list is rebuilt from each emission of the session details flow, and the tab type passed in
 * at construction picks the selected index. Selecting a tab looks up the session title and records
 * a screen view that includes it.
 */
package com.syrefen.ui.session

import android.content.Context
import analytics.AnalyticsEvents
import com.syrefen.domain.FavouriteStore
import com.syrefen.domain.FavouritesWriter
import com.syrefen.domain.GetSessionTitleUseCase
import com.syrefen.schedule.SessionTabType
import com.syrefen.ui.session.info.SessionInfoTab
import com.syrefen.ui.session.polls.SessionPollsTab
import com.syrefen.ui.session.questions.SessionQuestionsTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SessionDetailsModel(
    private val context: Context,
    private val eventId: Long,
    private val sessionId: Long,
    private val routerFactory: SessionRouters,
    private val selectedTab: SessionTabType
) : SessionDetailsStore, KoinComponent {

    /**
     * Each injected dependency is resolved from Koin lazily, on first access, so none is needed
     * until a method uses it.
     */
    private val sessionSource: SessionDataSource by inject()
    private val sessionNameSource: GetSessionTitleUseCase by inject()
    private val favoriteRepository: FavouriteStore by inject()
    private val tracker: AnalyticsEvents by inject()
    private val calendarManager: FavouritesWriter by inject()

    override fun observeFavorite(): Flow<Boolean> =
        favoriteRepository.observeFavourite(eventId, sessionId).flowOn(Dispatchers.IO)

    override suspend fun setFavorite(favorite: Boolean) {
        withContext(Dispatchers.IO) {
            favoriteRepository.setFavourite(eventId, sessionId, favorite)

            // Only a true value calls the favourites writer; false updates the favourite store
            // alone.
            if (favorite) {
                calendarManager.addFavourite(context, eventId, sessionId)
            }
        }
    }

    override fun observeTabs(): Flow<SessionTabsData> {
        return sessionSource.observeSessionDetails(eventId, sessionId).map {
            // Tabs are added in a fixed order of polls, info, questions, so info is always present
            // and the list is never empty. With polls and no questions, a selected type of INFO
            // maps to index 1.
            val tabs = mutableListOf<SessionDetailsTab>()

            if (it.hasPolls) {
                tabs.add(SessionPollsTab(eventId, sessionId, routerFactory.createPollsRouter()))
            }

            tabs.add(SessionInfoTab(sessionId, eventId, routerFactory.createInfoRouter()))

            if (it.hasQuestions) {
                tabs.add(SessionQuestionsTab(eventId, sessionId, routerFactory.createQuestionsRouter()))
            }

            val tabsList = tabs.toList()
            // Falls back to the first tab when the requested one is not available
            val selectedTabIndex = tabsList
                .indexOfFirst { tab -> tab.type == selectedTab }
                .coerceAtLeast(0)
            SessionTabsData(it.headerData, tabsList, selectedTabIndex)
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun selectTab(tab: SessionDetailsTab) {
        withContext(Dispatchers.IO) {
            // A null title ends the call before any screen is tracked.
            val title = sessionNameSource.getTitle(eventId, sessionId) ?: return@withContext

            // Tab types other than these three are not tracked.
            when (tab.type) {
                SessionTabType.POLLS -> tracker.trackScreen("Event Polls: \"$title\"", null)
                SessionTabType.QUESTIONS -> tracker.trackScreen("Event Questions: \"$title\"", null)
                SessionTabType.INFO -> tracker.trackScreen("Event Info: \"$title\"", null)
                else -> Unit
            }
        }
    }

    override suspend fun reload() {
        // Unlike the other suspend methods, this runs on the caller's context without switching to
        // the IO dispatcher.
        calendarManager.removeFavourite(context, eventId, sessionId)
    }
}
