package com.syrefen.favorites

/**
 * Keeps the favourites of the current event in step with the server while the app is in the
 * foreground.
 */
interface FavoritesSyncService {

    fun start()

    fun stop()
}
