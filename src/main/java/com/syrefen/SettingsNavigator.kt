/*
 * Declares opening settings in a given country-code mode.
 */
package com.syrefen

import android.content.Context
import com.syrefen.country.CountryCodeMode

interface SettingsNavigator {

    fun showSettings(context: Context, mode: CountryCodeMode)
}
