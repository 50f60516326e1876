/*
 * Supplies the settings screen with a Flow of menu items, rebuilt on each profile emission, plus
 * suspend loaders for the privacy policy text and the notification contacts. Dependencies come
 * from Koin, and repository reads are moved to Dispatchers.IO.
 */
package com.syrefen.profile.ui.settings

import android.content.Context
import com.syrefen.BuildType
import com.syrefen.app.AppConfig
import com.syrefen.privacy.data.PrivacyStorage
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.ProfileTextValue
import com.syrefen.profile.ui.notifications.NotificationsContacts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsModel(
    private val context: Context,
    private val profileId: Long
) : SettingsModelContract, KoinComponent {

    /**
     * Koin resolves these lazily on first access, so a missing definition fails at first use
     * rather than at construction.
     */
    private val profileRepository by inject<ProfileRepository>()
    private val privacyRepository by inject<PrivacyStorage>()
    private val appConfig by inject<AppConfig>()

    override suspend fun getPrivacyPolicyText(): String = withContext(Dispatchers.IO) {
        privacyRepository.loadPolicyTextOrDefault(context, profileId)
    }

    override suspend fun getNotificationSettings(): NotificationsContacts = withContext(Dispatchers.IO) {
        // The constructor's profileId is exchanged for the id that keys the text-value lookup.
        val eventId = profileRepository.getProfileId(profileId)
        val fieldIds = setOf("phone", "email")
        val contacts = profileRepository.getTextValuesByFieldIds(eventId, fieldIds)
        val phone = contacts.firstOrNull { it is ProfileTextValue && it.fieldId == "phone" } as? ProfileTextValue
        val email = contacts.firstOrNull { it is ProfileTextValue && it.fieldId == "email" } as? ProfileTextValue
        // A missing or non-text value becomes an empty string, so a profile with only a phone
        // stored yields NotificationsContacts(phone, "").
        NotificationsContacts(phone?.value ?: "", email?.value ?: "")
    }

    override fun observeItems(): Flow<List<SettingsItem>> {
        // distinctUntilChanged below compares each rebuilt list with equals, so profile changes
        // that leave the items the same emit nothing.
        return profileRepository.observeProfile(profileId).map { profile ->
            buildList {
                // A profile with id -1 gets no notifications entry.
                if (profile.id != -1L) {
                    add(SettingsItem.NotificationsItem)
                }
                // Language choice is offered only when it is enabled and there is more than one language
                if (appConfig.manualLanguageSelection && appConfig.supportedLanguages.size > 1) {
                    add(SettingsItem.LanguageItem)
                }
                // The title is re-read on every emission, on IO through flowOn, and a null title
                // becomes an empty string.
                val title = privacyRepository.loadPolicyTitle(context)
                add(SettingsItem.PrivacyPolicy(title.orEmpty()))
                add(SettingsItem.AboutItem)
                if (appConfig.buildType != BuildType.RELEASE) {
                    add(SettingsItem.FeaturesItem)
                }
            }
        }.distinctUntilChanged().flowOn(Dispatchers.IO)
    }
}
