/*
 * Exposes app state as a flow, plus background and running checks.
 */
package com.syrefen.app

import kotlinx.coroutines.flow.Flow

interface AppStateController {

    fun observeAppState(): Flow<AppState>

    fun isInBackground(): Boolean

    fun isRunning(): Boolean

    fun start()
}
