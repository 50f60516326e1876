/*
 * Keeps one device's favorite marks in a local table through FavoriteQueries, keyed by event,
 * favorite type, entity id and the userId given at construction. observeFavorite turns the
 * isFavorite query into a Flow that re-runs when the table changes, reads on the IO dispatcher and
 * drops repeated values. setFavorite reads any existing row and picks an action from three facts:
 * the requested state, the row's deleted flag and whether its serverId is set. Each setFavorite
 * call takes a number from logCounter so its log lines can be grouped.
 */
package com.syrefen.favorites

import com.syrefen.db.FavoriteQueries
import com.syrefen.db.FavoriteType
import com.syrefen.db.firstOrNull
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import logging.Logger

private const val TAG = "Favorite"

class DefaultFavoritesRepository(
    private val userId: String,
    private val queries: FavoriteQueries,
) : FavoritesRepository {

    /**
     * Starts at 1 and is read with getAndIncrement, so the first call logs [1] and the next [2];
     * being atomic, two concurrent calls never get the same number.
     */
    private val logCounter = AtomicLong(1)

    /**
     * The literal false goes in the query's second position; mapToOne expects exactly one result
     * row each time the query runs.
     */
    override fun observeFavorite(eventId: Long, type: FavoriteType, entityId: Long) =
        queries.isFavorite(
            eventId,
            false,
            userId,
            entityId,
            type
        ).asFlow().mapToOne(Dispatchers.IO).distinctUntilChanged()

    override suspend fun setFavorite(eventId: Long, type: FavoriteType, entityId: Long, favorite: Boolean) = withContext(Dispatchers.IO) {
        // The read of the previous row and the write that depends on it run in one transaction, so
        // no other change to the table can fall between them.
        queries.transaction {
            val prevFavorite = queries
                .selectFavorite(
                    eventId,
                    userId,
                    entityId,
                    type
                ).firstOrNull()

            val logId = logCounter.getAndIncrement()
            Logger.info(TAG, "[$logId] Set favorite = $favorite for [event=$eventId, type=$type, entityId=$entityId]")

            // Example: favorite = true with no row inserts one with deleted = false, a null third
            // argument and a null updateTime; with a row whose deleted flag is set,
            // updateAuthorized gets authorized = false for that row's id.
            if (favorite) {
                if (prevFavorite == null) {
                    Logger.info(TAG, "[$logId] No previous entries. Inserting new entry.")
                    queries.insertSession(
                        eventId = eventId,
                        deviceId = userId,
                        null,
                        entityId = entityId,
                        type = type,
                        deleted = false,
                        updateTime = null
                    )
                } else {
                    if (prevFavorite.deleted) {
                        Logger.info(TAG, "[$logId] Previous entry exists and deleted. Marking entry as non deleted.")
                        queries.updateAuthorized(
                            authorized = false,
                            id = prevFavorite.id
                        )
                    } else {
                        Logger.info(TAG, "[$logId] Previous entry exists and not deleted. Do nothing.")
                    }
                }
            } else {
                // Clearing a favorite: no row or a deleted row with a serverId leaves the table
                // alone; any row without a serverId is removed by its id whatever its deleted
                // flag; a non-deleted row with a serverId gets updateAuthorized with authorized =
                // true.
                if (prevFavorite == null) {
                    Logger.info(TAG, "[$logId] No previous entries. Do nothing.")
                } else {
                    if (prevFavorite.deleted) {
                        if (prevFavorite.serverId != null) {
                            Logger.info(TAG, "[$logId] Previous entry exists and deleted. Entity is synced. Do nothing.")
                        } else {
                            Logger.info(TAG, "[$logId] Previous entry exists and deleted. Entity is not synced. Delete local entity.")
                            queries.deleteByEvent(prevFavorite.id)
                        }
                    } else {
                        if (prevFavorite.serverId != null) {
                            Logger.info(TAG, "[$logId] Previous entry exists and not deleted. Entity is synced. Marking entry as deleted.")
                            queries.updateAuthorized(
                                authorized = true,
                                id = prevFavorite.id
                            )
                        } else {
                            Logger.info(TAG, "[$logId] Previous entry exists and not deleted. Entity is not synced. Delete local entity.")
                            queries.deleteByEvent(prevFavorite.id)
                        }
                    }
                }
            }
        }
    }
}
