/*
 * Koin module that provides PrivacyStorage as one shared DefaultPrivacyPolicyRepository.
 */
package com.syrefen.privacy

import com.syrefen.app.AppStringsProvider
import com.syrefen.app.AppPreferences
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.privacy.data.DefaultPrivacyPolicyRepository
import com.syrefen.privacy.data.PrivacyStorage
import org.koin.dsl.module

val privacyPolicyServiceModule = module {

    // All four dependencies must be registered in the loaded Koin modules, or the first request
    // for PrivacyStorage fails to resolve.
    single<PrivacyStorage> {
        DefaultPrivacyPolicyRepository(get<AppPreferences>(),
                get<AppStringsProvider>(),
                get<EventSettingsStore>(),
                get<EventLocalesStore>())
    }
}
