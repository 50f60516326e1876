package com.syrefen.profile

/**
 * Where the personal info screen is opened from: right after sign-in, or from the side menu.
 */
enum class PersonalInfoMode {
    ONBOARDING,
    MENU
}
