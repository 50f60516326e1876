package com.syrefen

import android.content.Context
import android.os.Parcelable
import profile.ProfileAction
import profile.ProfileTab

interface ProfileNavigator2 {

    fun createProfileKey(profileId: Long, componentId: String): Parcelable

    /**
     * Opens the profile with the given tab selected and the given action passed along.
     */
    fun openProfile(
        context: Context,
        profileId: Long,
        componentId: String,
        selectedTab: ProfileTab,
        action: ProfileAction
    )

}
