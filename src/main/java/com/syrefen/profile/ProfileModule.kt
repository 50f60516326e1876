/*
 * Koin module for the profile feature in which every definition is a single, so each instance is
 * created on first request and then shared. ProfilesDatabase is built from the Android context and
 * a named property. The profile repository and the notification settings storage both draw on it.
 * The settings repository joins that storage with the app Database's profile tables and the event
 * locale store.
 */
package com.syrefen.profile

import com.syrefen.ProfileNavigator
import com.syrefen.db.Database
import com.syrefen.events.EventLocalesStore
import com.syrefen.profile.data.DefaultProfileSettingsRepository
import com.syrefen.profile.data.DefaultProfilesRepository
import com.syrefen.profile.data.MutableProfileRepository
import com.syrefen.profile.data.NotificationsSettingsStorage
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.ProfilesDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val profileModule = module {
  single<ProfileNavigator> { ProfileKeyFactory() }

  single<ProfileRepository> { DefaultProfilesRepository(get<ProfilesDatabase>()) }
    .bind(MutableProfileRepository::class)

  single<ProfileLocalStorage> {
    val appDatabase = get<Database>()
    DefaultProfileSettingsRepository(
      locales = get<EventLocalesStore>(),
      profileFields = appDatabase.profileDao,
      profileFieldGroups = appDatabase.profileFieldGroupQueries,
      profileSettings = get<NotificationsSettingsStorage>())
  }

  single {
    ProfilesDatabase.create(
      context = androidContext(),
      name = getProperty("profile.db.name"))
  }

  single<NotificationsSettingsStorage> {
    val profilesDb: ProfilesDatabase = get()
    // The DAO returned here is itself the NotificationsSettingsStorage.
    profilesDb.profileNotificationsDao()
  }
}
