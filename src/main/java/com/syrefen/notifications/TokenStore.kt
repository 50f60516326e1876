package com.syrefen.notifications

import kotlinx.coroutines.flow.Flow

/**
 * Holds the push token and lets callers observe its changes.
 */
interface TokenStore {

    fun observeToken(): Flow<String?>
    fun saveToken(token: String)
}
