/*
 * Handles the listener's single action by opening settings through the injected navigator in the
 * country-code Settings mode.
 */
package com.syrefen.auth.common.logininput

import android.content.Context
import com.syrefen.SettingsNavigator
import com.syrefen.country.CountryCodeMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginInputRouter(private val context: Context) : LoginInputListener, KoinComponent {

  private val navigator: SettingsNavigator by inject()

  override fun onAction() = navigator.showSettings(context, CountryCodeMode.Settings())
}
