/*
 * Declares the two panels a welcome screen can show: the welcome greeting and the onboarding text.
 */
package com.syrefen.auth.welcome

import com.syrefen.api.content.entities.EventStrings

interface WelcomeDisplay {

    fun showWelcome(
        title: CharSequence?,
        description: CharSequence?,
        autoHide: Boolean
    )

    fun showOnboarding(onboardingInfo: EventStrings.OnboardingInfo)
}
