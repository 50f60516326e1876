package com.syrefen.auth.root

import analytics.AnalyticsEvents
import com.syrefen.auth.common.state.AuthDescription
import kotlinx.coroutines.flow.Flow

internal interface RootModel {
    /**
     * Emits the description texts shown on the screen.
     */
    fun observeState(): Flow<AuthDescription>

    suspend fun isSignUpEnabled(): Boolean

    /**
     * closeAuth passes the auth info on; exitAuth does not.
     */
    fun closeAuth()

    fun exitAuth()

    /**
     * Receives the tap events the presenter logs.
     */
    val toolbar: AnalyticsEvents
}
