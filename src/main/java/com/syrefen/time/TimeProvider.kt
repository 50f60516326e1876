package com.syrefen.time

import kotlinx.coroutines.flow.Flow

/**
 * Keeps the device clock checked against the server's time.
 */
interface TimeProvider {

    /**
     * Starts checking the clock whenever the app comes to the foreground.
     */
    fun start()

    /**
     * True while the device clock is within the allowed drift of the server's time.
     */
    fun observeSynced(): Flow<Boolean>
}
