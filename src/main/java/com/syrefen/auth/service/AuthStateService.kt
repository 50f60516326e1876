package com.syrefen.auth.service

import app.auth.AuthEvent
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.profile.data.Profile
import kotlinx.coroutines.flow.Flow

/** The sign-in state that the shell and the event screens read, and the sign-in and sign-out that change it. */
interface AuthStateService {

    /**
     * Two ways to log in: an existing profile with its token, or a full AuthRequest. Both return
     * the resulting Profile.
     */
    suspend fun login(eventId: Long, profileId: Long, token: String): Profile

    suspend fun login(eventId: Long, request: AuthRequest): Profile

    suspend fun isRegistered(eventId: Long): Boolean

    suspend fun isLoggedIn(profileId: Long): Boolean

    fun authChanges(): Flow<AuthEvent>

    /**
     * clearHistory defaults to false, so callers must opt in explicitly.
     */
    suspend fun logout(profileId: Long, clearHistory: Boolean = false)

    suspend fun getProfile(profileId: Long): Profile
}
