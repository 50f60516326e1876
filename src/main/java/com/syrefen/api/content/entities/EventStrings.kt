package com.syrefen.api.content.entities

/**
 * Texts that the event gives for its screens; every one may be missing.
 */
data class EventStrings(
    val onboarding: OnboardingInfo? = null,
    val profileDelete: Text? = null,
    val profileReport: Text? = null,
    val attendeeInfo: Text? = null,
    val menu: Text? = null
) {

    data class OnboardingInfo(
        val subtitle: String? = null,
        val footer: String? = null
    )

    data class Text(
        val title: String? = null
    )
}
