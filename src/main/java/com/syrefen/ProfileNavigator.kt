/*
 * Every method takes the profile id and returns a Parcelable key; the edit and personal-info keys
 * also carry a mode, and personal info an enabled flag.
 */
package com.syrefen

import android.os.Parcelable
import com.syrefen.profile.EditProfileMode
import com.syrefen.profile.PersonalInfoMode

/**
 * Builds the keys of the profile screens.
 */
interface ProfileNavigator {

    fun createEditProfile(profileId: Long, mode: EditProfileMode): Parcelable

    fun createPersonalInfo(profileId: Long, mode: PersonalInfoMode, enabled: Boolean): Parcelable

    fun createEditor(profileId: Long): Parcelable

    fun createProfile(profileId: Long): Parcelable
}
