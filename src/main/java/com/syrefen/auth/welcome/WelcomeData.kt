package com.syrefen.auth.welcome

import com.syrefen.api.content.entities.EventStrings
import kotlinx.coroutines.flow.Flow

/**
 * observeOnboarding emits a default info when the event has none, so showOnboarding always gets one.
 */
interface WelcomeData {

    val isWelcomeEnabled: Boolean

    fun getDescription(): CharSequence?

    fun getTitle(): CharSequence?

    fun observeOnboarding(): Flow<EventStrings.OnboardingInfo>

    suspend fun checkWelcomeShown(): Boolean
}
