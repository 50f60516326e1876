package com.syrefen.country

import com.syrefen.SettingsNavigator
import org.koin.dsl.module

val koinModuleCountryCodes = module {
    // Registers the country selector as the single SettingsNavigator.
    single<SettingsNavigator> { CountrySelectorLauncher() }
}
