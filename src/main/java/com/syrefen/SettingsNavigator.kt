package com.syrefen

import android.content.Context
import com.syrefen.profile.ui.settings.SettingsScreen

interface SettingsNavigator {

    /**
     * Navigates to the given settings screen using the caller's Context.
     */
    fun showSettings(context: Context, screen: SettingsScreen)
}
