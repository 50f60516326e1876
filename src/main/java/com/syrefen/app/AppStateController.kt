package com.syrefen.app

import kotlinx.coroutines.flow.Flow

/**
 * State is exposed both as a flow and as two synchronous flags.
 */
interface AppStateController {

    fun observeAppState(): Flow<AppState>

    val isInitialized: Boolean

    val isRunning: Boolean

    fun start()
}
