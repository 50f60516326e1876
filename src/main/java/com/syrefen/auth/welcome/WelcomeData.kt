package com.syrefen.auth.welcome

import com.syrefen.api.content.entities.EventStrings
import kotlinx.coroutines.flow.Flow

/**
 * observeOnboarding may emit null, but showOnboarding accepts only non-null info.
 */
interface WelcomeData {

    val isWelcomeEnabled: Boolean

    val description: CharSequence?

    val title: CharSequence?

    fun observeOnboarding(): Flow<EventStrings.OnboardingInfo?>

    suspend fun checkWelcomeShown(): Boolean
}
