/*
 * Koin module binding SettingsNavigator to one shared CountrySelectorLauncher instance.
 */
package com.syrefen.country

import com.syrefen.SettingsNavigator
import org.koin.dsl.module

val countryCodesModule = module {
    single<SettingsNavigator> { CountrySelectorLauncher() }
}
