/*
 * Registers the auth singletons with Koin: two preference-backed stores, a database named by the
 * auth.db.name property, a history repository over that database's DAO, and two services built
 * from these plus profile, event, locale and privacy bindings. Each single is built on its first
 * request and reused after that, so both services receive the same history repository and event
 * stores.
 */
package com.syrefen.auth

import com.syrefen.api.MobileAuthApi
import com.syrefen.api.ProfileApi
import com.syrefen.app.EventIdStore
import com.syrefen.auth.data.AuthDatabase
import com.syrefen.auth.data.AuthHistoryRepository
import com.syrefen.auth.data.AuthSettingsStore
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.data.DefaultAuthTokensRepository
import com.syrefen.auth.data.PreferenceRegistrationStore
import com.syrefen.auth.data.RoomAuthHistoryRepository
import com.syrefen.auth.service.AuthService
import com.syrefen.auth.service.AuthStateService
import com.syrefen.auth.service.DefaultAuthNavigatorFactory
import com.syrefen.auth.service.DefaultAuthService
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventSettingsStore
import com.syrefen.privacy.data.PrivacyStorage
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module with the auth stores, database and services. */
public val koinModule: Module = module {
  single<AuthSettingsStore> { PreferenceRegistrationStore(preferences = get()) }
  single<CredentialsStore> { DefaultAuthTokensRepository(eventPreferences = get()) }
  // getProperty has no default here, so it throws if auth.db.name was never set when the database
  // is first resolved.
  single<AuthDatabase> { AuthDatabase.create(name = getProperty("auth.db.name"), context = androidContext()) }
  // The DAO comes from the shared AuthDatabase single, so history reads and writes go through that
  // one database instance.
  single<AuthHistoryRepository> { RoomAuthHistoryRepository(dao = get<AuthDatabase>().authHistoryDao()) }
  single<AuthStateService> {
    // All eleven arguments are requested by explicit type, so building this service fails if any
    // of those bindings is missing.
    DefaultAuthService(
      profiles = get<ProfileRepository>(),
      profileSettings = get<ProfileLocalStorage>(),
      profileApi = get<ProfileApi>(),
      authApi = get<MobileAuthApi>(),
      tokens = get<CredentialsStore>(),
      history = get<AuthHistoryRepository>(),
      settings = get<AuthSettingsStore>(),
      eventTokens = get<EventNameSource>(),
      eventSettings = get<EventSettingsStore>(),
      locales = get<EventLocalesStore>(),
      policy = get<PrivacyStorage>()
    )
  }
  // A separate singleton from AuthStateService, so resolving one never builds the other.
  single<AuthService> {
    // Receives the same AuthHistoryRepository, EventSettingsStore and EventLocalesStore instances
    // that DefaultAuthService gets.
    DefaultAuthNavigatorFactory(
      preferences = get<EventIdStore>(),
      profiles = get<ProfileRepository>(),
      authHistory = get<AuthHistoryRepository>(),
      settings = get<EventSettingsStore>(),
      locales = get<EventLocalesStore>(),
    )
  }
}
