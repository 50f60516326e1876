/*
 * Declares the menu's data operations: event id and analytics details, authorization and login
 * checks, user id lookup, an item stream, saving a selection by name, and disposal.
 */
package com.syrefen.menu

import analytics.AnalyticsEvents
import com.brarotix.adapter.ModularItem

internal interface MenuInteractor {
    val eventId: Long
    val eventDetails: AnalyticsEvents
    suspend fun handleAuthReturn(authReturn: Menu.AuthReturnView)
    fun dispose()
    fun isAuthorized(): Boolean
    suspend fun isLoggedIn(): Boolean
    suspend fun getUserId(): String
    fun observeItems(): kotlinx.coroutines.flow.Flow<List<ModularItem>>
    suspend fun saveSelection(itemName: String)
}
