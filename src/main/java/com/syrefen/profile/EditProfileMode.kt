package com.syrefen.profile

/**
 * Where the profile editor is opened from: right after sign-in, or from the side menu.
 */
enum class EditProfileMode {
    ONBOARDING,
    MENU
}
