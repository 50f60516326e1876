/*
 * Keeps the push token in a state flow seeded from app preferences under "notifications.token", so
 * observers get the stored token at once, or null if none was saved. Saving an unchanged token
 * does nothing; a new token is written to preferences before the flow is updated.
 */
package com.syrefen.notifications

import com.syrefen.app.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger

class PreferencesTokenStore(private val preferences: AppPreferences) : TokenStore {

    private val token = MutableStateFlow<String?>(null)

    init {
        val value = preferences.getString("notifications.token", null)
        if (value != null) token.value = value
    }

    override fun observeToken(): Flow<String?> = token.asStateFlow()

    override fun saveToken(token: String) {
        if (token == this.token.value) return
        Logger.debug("Notifications", "Updating token")
        preferences.setString("notifications.token", token)
        this.token.value = token
    }

    companion object
}
