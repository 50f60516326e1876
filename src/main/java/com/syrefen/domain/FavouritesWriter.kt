/*
 * Suspending operations that add or remove one session of an event as a favourite.
 */
package com.syrefen.domain

import android.content.Context

/**
 * Write port over favourite sessions.
 */
interface FavouritesWriter {

    suspend fun addFavourite(context: Context, eventId: Long, sessionId: Long)

    suspend fun removeFavourite(context: Context, eventId: Long, sessionId: Long)
}
