/*
 * Suspending operations behind the event details screen: loading a state that may be null, marking
 * it seen, subscribing, registration and its checks, favorites, and the profile.
 */
package com.syrefen.multievent.ui.details

import com.syrefen.profile.data.Profile as Profile2

internal interface EventDetailsInteractor {
    suspend fun markSeen()
    suspend fun loadDetails(): EventDetailsState?
    suspend fun subscribe()
    suspend fun unregister()
    suspend fun register()
    suspend fun isFavorite(): Boolean
    suspend fun toggleFavorite()
    suspend fun isRegistered(): Boolean
    suspend fun loadProfile(): Profile2?
    suspend fun canRegister(): Boolean
}
