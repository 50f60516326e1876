/*
 * Backs a schedule modal for one location within one event. The title and session list come from
 * injected sources and are moved onto the IO dispatcher. Toggling a favourite writes to the store
 * before any reminder call. Koin resolves each dependency lazily on first access.
 */
package com.syrefen.ui.schedule.modal

import app.agenda.ListWithHeaders
import android.content.Context
import com.syrefen.domain.FavouriteStatusSource
import com.syrefen.domain.FavouriteStore
import com.syrefen.domain.FavouritesWriter
import com.syrefen.domain.GetLocationNameUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ModalScheduleModelLocation(
    private val context: Context,
    private val eventId: Long,
    private val locationId: Long
) : ModalScheduleModel,
    KoinComponent {

    private val tagNames: GetLocationNameUseCase by inject()

    private val sessionCards: ScheduleSource by inject()

    private val favoriteStore: FavouriteStore by inject()

    private val bookmarks: FavouriteStatusSource by inject()

    private val reminders: FavouritesWriter by inject()

    override fun observeTitle(): Flow<String> =
        tagNames.name(eventId, locationId)
            .flowOn(Dispatchers.IO)

    /**
     * The favourite is stored first, and only a newly set favourite reaches addFavourite, so
     * unchecking just updates the store.
     */
    override suspend fun setSessionChecked(sessionId: Long, favourite: Boolean) =
        withContext(Dispatchers.IO) {
            favoriteStore.setFavourite(eventId, sessionId, favourite)

            if (favourite) {
                reminders.addFavourite(context, eventId, sessionId)
            }
        }

    override fun observeSchedule(): Flow<ListWithHeaders> =
        sessionCards.observeSchedules(context, eventId, locationId)
            .flowOn(Dispatchers.IO)

    /**
     * Passes no event or location id, unlike the other flows here, and adds no dispatcher switch.
     */
    override fun observeState(): Flow<Boolean> =
        bookmarks.observeHasFavourites()
}
