package com.syrefen.profile.ui.info

/**
 * Where the personal info screen leads: back out of the tabs, on to the start after sign-in, or
 * closed.
 */
interface PersonalInfoRouter {
    fun closeTabs()

    fun navigateToStart()

    fun close()
}
