/*
 * Saves a session's favourite flag and reports the change to analytics. Observing and setting both
 * use the SESSION favourite type, keyed by event and session id. Setting writes the flag first,
 * then looks up the session title, and sends an added or removed event only when a title is found.
 */
package com.syrefen.domain

import com.syrefen.db.FavoriteType
import com.syrefen.favorites.FavoritesRepository
import analytics.AnalyticsEvents
import kotlinx.coroutines.flow.Flow

class DefaultFavoriteSessionUseCase(
    private val favorites: FavoritesRepository,
    private val session: GetSessionTitleUseCase,
    private val analytics: AnalyticsEvents
) : FavouriteStore {

    override fun observeFavourite(eventId: Long, sessionId: Long): Flow<Boolean> =
        favorites.observeFavorite(eventId, FavoriteType.SESSION, sessionId)

    override suspend fun setFavourite(eventId: Long, sessionId: Long, favourite: Boolean) {
        favorites.setFavorite(eventId, FavoriteType.SESSION, sessionId, favourite)

        // A null title skips analytics, but the stored flag has already changed.
        val title = session.getTitle(eventId, sessionId) ?: return
        if (favourite)
            analytics.sessionAddedToFavorites(sessionId, title)
        else
            analytics.sessionRemovedFromFavorites(sessionId, title)
    }
}
