package com.syrefen.ui.schedule.modal

import android.content.Context
import com.syrefen.domain.FavouriteStatusSource
import com.syrefen.domain.FavouriteStore
import com.syrefen.domain.FavouritesWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Serves one event and schedule pair, resolving its collaborators through Koin and shifting their
 * work to the IO dispatcher.
 */
internal class ModalScheduleModelTag(private val context: Context,
                                     private val eventId: Long,
                                     private val scheduleId: Long) : ModalScheduleModel, KoinComponent {

    private val sessionDetailsSource by inject<ScheduleFlowSource>()
    private val tagsSource by inject<TitleSource>()
    private val favoritesRepository by inject<FavouriteStore>()
    private val favoriteStatusSource by inject<FavouriteStatusSource>()
    private val remoteFavorites by inject<FavouritesWriter>()

    override fun observeTitle(): Flow<String> = tagsSource.observeTitle(eventId, scheduleId).flowOn(Dispatchers.IO)

    /**
     * Suspends the caller until the local write and any forwarding finish on IO.
     */
    override suspend fun setSessionChecked(sessionId: Long, favorite: Boolean) = withContext(Dispatchers.IO) {

        // Runs for both true and false, so unfavouriting changes only the local store.
        favoritesRepository.setFavourite(eventId, sessionId, favorite)

        // Only newly favorited sessions are passed on to the favourites writer
        if (favorite) {
            remoteFavorites.addFavourite(context, eventId, sessionId)
        }
    }

    /**
     * Shifts work to IO like the title flow, but this source also takes the context.
     */
    override fun observeSchedule() = sessionDetailsSource.observeScheduleUpdates(
        context,
        eventId,
        scheduleId
    ).flowOn(Dispatchers.IO)

    /**
     * With no flowOn here, upstream runs in the collector's context, and no event or schedule id
     * is passed.
     */
    override fun observeState(): Flow<Boolean> = favoriteStatusSource.observeHasFavourites()
}
