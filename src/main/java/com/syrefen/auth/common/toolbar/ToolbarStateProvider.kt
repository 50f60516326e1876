package com.syrefen.auth.common.toolbar

/**
 * Provides the state of a toolbar.
 */
internal interface ToolbarStateProvider {

    /**
     * Gets the state of a toolbar.
     */
    suspend fun getState(): ToolbarState
}
