/*
 * Answers once whether any favourite session of an event starts later than now, reading the
 * favourite schedule on the IO dispatcher.
 */
package com.syrefen.domain

import android.content.Context
import com.syrefen.ui.schedule.favorites.GetFavoriteScheduleUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Determines whether the user has favourite sessions whose start date is still in the future.
 */
internal class HasFutureFavouritesUseCase(
    private val schedule: GetFavoriteScheduleUseCase
) {

    suspend operator fun invoke(context: Context, eventId: Long): Boolean = withContext(Dispatchers.IO) {
        // Only the first emitted timetable is checked, and a session starting exactly now does not
        // count because after() is strict.
        schedule.schedule(context, eventId)
            .map { timetable -> timetable.items }
            .map { sessions -> sessions.filter { session -> session.startDate.after(Date()) } }
            .map { sessions -> sessions.isNotEmpty() }
            .first()
    }
}
