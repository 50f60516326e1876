/*
 * Implements SessionsRepository for one schedule id by forwarding date choices to a
 * DateSelectionWriter and calling Koin-injected stores. Favourite changes and the sessions flow
 * run on Dispatchers.IO, and each emitted sessions value also refreshes the highlighted dates.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import com.syrefen.domain.FavouriteStore
import com.syrefen.domain.FavouritesWriter
import com.syrefen.toStartOfDay
import schedule.PositionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

internal class EndlessScheduleSessionsModel(
    private val context: Context,
    private val scheduleId: Long,
    private val datesUpdater: DateSelectionWriter
) : SessionsRepository, KoinComponent {

    private val sessionsRepository by inject<SessionsDataSource>()
    private val favoritesUseCase by inject<FavouriteStore>()
    private val positionStore by inject<PositionStore>()
    private val reminderScheduler by inject<FavouritesWriter>()

    /** Select the selected date. */
    override fun selectDate(date: Date) {
        // The date is passed as given, unlike scrollToDate, which trims it to the start of the day
        // first.
        datesUpdater.setAnchorDate(date)
    }

    /** Set the session favorite state. */
    override suspend fun reload(sessionId: Long, favorite: Boolean) {
        // Both writes run on the IO dispatcher; a reminder is added only when marking a favourite,
        // while unmarking just stores the cleared state.
        withContext(Dispatchers.IO) {
            favoritesUseCase.setFavourite(scheduleId, sessionId, favorite)
            if (favorite) {
                reminderScheduler.addFavourite(
                    context = context,
                    eventId = scheduleId,
                    sessionId = sessionId
                )
            }
        }
    }

    override fun scrollToDate(date: Date) {
        // Trimmed to the start of the day, so any time within one day yields the same selected
        // date.
        datesUpdater.setSelectedDate(date.toStartOfDay())
    }

    /**
     * A new flow is built on every read; each emission pushes the keys of sessionDatePositions as
     * highlighted dates before passing downstream.
     */
    override val sessions
        get() = sessionsRepository.observeSessions(context = context, id = scheduleId)
            .onEach { datesUpdater.setHighlightedDates(it.sessionDatePositions.keys) }
            .flowOn(Dispatchers.IO)

    override fun restorePosition(
        position: ScheduleSessionsView.SchedulePosition
    ) {
        // Position, offset and time are stored as three separate values keyed by scheduleId.
        positionStore.setEndlessPosition(scheduleId, position.position)
        positionStore.setEndlessOffset(scheduleId, position.offset)
        positionStore.setEndlessStateTime(scheduleId, position.time)
    }
}
