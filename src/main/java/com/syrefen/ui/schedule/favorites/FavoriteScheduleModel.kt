/*
 * Implements the store for one event. Favorite writes go to the injected FavouriteStore on the IO
 * dispatcher, and schedule snapshots come from the injected use case.
 */
package com.syrefen.ui.schedule.favorites

import android.content.Context
import com.syrefen.domain.FavouriteStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class FavoriteScheduleModel(private val context: Context, private val eventId: Long) :
	FavoriteScheduleStore, KoinComponent {

	/**
	 * Both dependencies are resolved lazily through Koin on first access.
	 */
	private val scheduleSource: GetFavoriteScheduleUseCase by inject()
	private val favoritesRepository: FavouriteStore by inject()

	override suspend fun setFavorite(sessionId: Long, favorite: Boolean) {
		withContext(Dispatchers.IO) { favoritesRepository.setFavourite(eventId, sessionId, favorite) }
	}

	/**
	 * flowOn moves only the upstream work to IO; collection still runs in the collector's context.
	 */
	override fun observeSchedule(): Flow<FavoriteScheduleData> = scheduleSource.schedule(context, eventId)
		.flowOn(Dispatchers.IO)
}
