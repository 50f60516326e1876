/*
 * Source for the favorites screen: sets a session's favorite flag and streams schedule snapshots.
 */
package com.syrefen.ui.schedule.favorites

import kotlinx.coroutines.flow.Flow

internal interface FavoriteScheduleStore {
	suspend fun setFavorite(sessionId: Long, favorite: Boolean)
	fun observeSchedule(): Flow<FavoriteScheduleData>
}
