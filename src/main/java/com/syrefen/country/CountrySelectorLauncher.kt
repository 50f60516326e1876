/*
 * Implements SettingsNavigator by setting a CountrySelectorKey carrying the given mode on the
 * context's Flow navigation.
 */
package com.syrefen.country

import android.content.Context
import com.syrefen.SettingsNavigator
import com.syrefen.country.ui.CountrySelectorKey
import flow.Flow

internal class CountrySelectorLauncher : SettingsNavigator {
    override fun showSettings(context: Context, mode: CountryCodeMode) {
        Flow.get(context).set(CountrySelectorKey(mode))
    }
}
