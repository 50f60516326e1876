package com.syrefen.profile.ui.card

/**
 * Where the profile card leads: on to the profile, or back.
 */
interface ProfileCardNavigator {
  fun openProfile()

  fun close()
}
