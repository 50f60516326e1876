package com.syrefen.api.content.entities

/**
 * Texts that the event gives for its screens; every one may be missing.
 */
data class EventStrings(
    val onboarding: OnboardingInfo? = null,
    val profileDelete: Text? = null,
    val profileReport: Text? = null,
    val registrationInfo: Text? = null,
    val errors: Errors? = null
) {

    data class OnboardingInfo(
        val subtitle: String? = null,
        val footer: String? = null
    )

    data class Text(
        val title: String? = null,
        val text: String? = null
    )

    data class Errors(
        val userNotFound: String? = null
    )
}
