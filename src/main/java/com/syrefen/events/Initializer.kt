package com.syrefen.events

/**
 * The usecase to initialize event state
 */
interface Initializer {

    /**
     * Initialize event state
     */
    suspend fun initialize()
}
