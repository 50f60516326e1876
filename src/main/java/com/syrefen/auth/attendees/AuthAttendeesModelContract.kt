/*
 * Lists what the attendees model offers: the profile list, clearing, sign-up, a PIN-requirement
 * check, PIN submission and a pinInput analytics value.
 */
package com.syrefen.auth.attendees

import analytics.AnalyticsEvents
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthProfile

interface AuthAttendeesModelContract {

    val profiles: List<AuthProfile>

    fun clear()

    suspend fun signUp()

    suspend fun isPinRequired(): Boolean

    suspend fun submitPin(request: AuthPinRequest): AuthPinResponse
    
    val pinInput: AnalyticsEvents
}
