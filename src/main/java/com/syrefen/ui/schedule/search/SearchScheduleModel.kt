/*
 * Backs a schedule search screen for one event by turning query text into a Flow of SearchResult
 * and recording session favourites. Its three dependencies are resolved through Koin on first use,
 * and storage and search work runs on the IO dispatcher.
 */
package com.syrefen.ui.schedule.search

import android.content.Context
import com.syrefen.domain.FavouriteStore
import com.syrefen.domain.FavouritesWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.agenda.ListWithHeaders
import java.util.Date

internal class SearchScheduleModel(private val context: Context, private val eventId: Long, private val since: Date) :
    SearchScheduleContract, KoinComponent {

    private val searchRepository by inject<ScheduleSearchSource>()
    private val sessionRepository by inject<FavouriteStore>()
    private val calendarRepository by inject<FavouritesWriter>()

    override suspend fun updateSessionChecked(sessionId: Long, isChecked: Boolean) {
        withContext(Dispatchers.IO) {
            sessionRepository.setFavourite(eventId, sessionId, isChecked)
            // The favourite flag is written first, and the calendar is written only on checking,
            // so unchecking leaves any calendar entry in place.
            if (isChecked) calendarRepository.addFavourite(context, eventId, sessionId)
        }
    }

    /**
     * An empty query emits one empty list flagged true without calling the search source. Other
     * queries are flagged false, and repeated equal results are dropped.
     */
    override fun searchSessions(query: String): Flow<SearchResult> = if (query.isEmpty()) flowOf(
        SearchResult(
            ListWithHeaders(emptyList(), emptyMap()), true
        )
    ) else searchRepository.searchSchedule(context, eventId, query, since).map { SearchResult(it, false) }
        .distinctUntilChanged().flowOn(
            Dispatchers.IO
        )
}
