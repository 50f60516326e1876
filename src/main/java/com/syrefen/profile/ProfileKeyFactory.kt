/*
 * Implements ProfileNavigator by building a navigation key for each profile screen, passing the id
 * and any mode or enabled flag straight through unchecked.
 */
package com.syrefen.profile

import com.syrefen.ProfileNavigator
import com.syrefen.profile.ui.card.ProfileCardKey
import com.syrefen.profile.ui.edit.EditProfileKey
import com.syrefen.profile.ui.info.PersonalInfoKey
import com.syrefen.profile.ui.settings.SettingsViewKey

internal class ProfileKeyFactory : ProfileNavigator {
  override fun createEditProfile(profileId: Long, mode: EditProfileMode) =
    EditProfileKey(profileId, mode)

  override fun createPersonalInfo(profileId: Long, mode: PersonalInfoMode, enabled: Boolean) =
    PersonalInfoKey(profileId, mode, enabled)

  /**
   * createEditor yields a ProfileCardKey, not an EditProfileKey; edit screens come from
   * createEditProfile.
   */
  override fun createEditor(profileId: Long) =
    ProfileCardKey(profileId)

  override fun createProfile(profileId: Long) =
    SettingsViewKey(profileId)
}
