/*
 * Backs a welcome screen for one event by reporting whether the user's profile is complete and
 * streaming onboarding text in the event's default locale. The four stores come from Koin and are
 * resolved lazily on first use. Title, subtitle and the enabled flag are fixed at construction.
 */
package com.syrefen.auth.welcome

import com.syrefen.api.content.entities.EventStrings
import com.syrefen.db.ProfileFieldMetadata
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventStringsStore
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WelcomeModel(
  private val eventId: Long,
  private val enabled: Boolean,
  private val title: CharSequence? = null,
  private val subtitle: CharSequence? = null
) : WelcomeData, KoinComponent {

  private val eventService by inject<EventLocalesStore>()

  private val profileRepository by inject<ProfileRepository>()

  private val profileStore by inject<ProfileLocalStorage>()

  private val eventRepository by inject<EventStringsStore>()

  // The profile is full when every field group has at least one field with a non-empty value.
  override suspend fun checkWelcomeShown() = withContext(Dispatchers.Default) {
    val id = profileRepository.getProfileId(eventId)
    val values = profileRepository.getTextValues(id)

    // No field metadata means no groups, so all returns true. Example: group A with fields 1 and
    // 2, group B with field 3, and only field 1 filled, gives false.
    profileStore.getFieldMetadata(eventId).groupBy(
      ProfileFieldMetadata::groupId
    ).values.all {
      it.any { field ->
        values.any { value -> value.fieldId == field.id && !value.isEmpty() }
      }
    }
  }

  override fun getTitle(): CharSequence? = title

  /**
   * Any upstream error emits one empty OnboardingInfo and ends the flow, and a locale change that
   * yields equal info emits nothing.
   */
  override fun observeOnboarding(): Flow<EventStrings.OnboardingInfo> = eventService
    .observeDefaultLocale(eventId)
    .map { eventRepository.getStrings(eventId, it) }
    .map { it.onboarding ?: EventStrings.OnboardingInfo() }
    .catch { emit(EventStrings.OnboardingInfo()) }
    .distinctUntilChanged()
    .flowOn(Dispatchers.Default)

  override fun getDescription(): CharSequence? = subtitle

  override val isWelcomeEnabled get() = enabled
}
