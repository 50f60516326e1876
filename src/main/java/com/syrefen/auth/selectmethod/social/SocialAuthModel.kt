/*
 * Builds the Google, VK and LinkedIn sign-in services from Koin properties and exposes them
 * through SocialAuthViewModel. The available registration types come from a chain: watch the
 * event's default locale, switch to that locale's settings, then read the types from the profile
 * component. bind, onActivityResult and unbind are passed to all three services, while each
 * sign-in method logs an analytics tap and starts one provider.
 */
package com.syrefen.auth.selectmethod.social

import analytics.AnalyticsEvents
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.syrefen.api.content.entities.ProfileComponent.RegistrationType
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import services.activityService

internal class SocialAuthModel(
  context: Context,
  private val eventId: Long,
  lifecycleOwner: LifecycleOwner,
  authListener: SocialAuthMethod.SocialAuthListener,
) : SocialAuthViewModel, KoinComponent {

  private val eventSettingsRepository: EventLocalesStore by inject()
  private val profileRepository: EventSettingsStore by inject()
  private val sessionManager: AnalyticsEvents by inject()

  /**
   * Shared by the VK and LinkedIn services; if the property is absent, requireNotNull throws while
   * the model is being built.
   */
  private val noIdValue = requireNotNull(getKoin().getProperty<String>("app.key.noId"))

  private val googleService =
    SocialAuthServiceGoogle(
      requireNotNull(getKoin().getProperty<String>("app.key.google.clientId")),
      context,
      lifecycleOwner,
      authListener,
    )

  private val vkService =
    SocialAuthServiceVk(
      requireNotNull(getKoin().getProperty<String>("app.key.vk")),
      context.activityService,
      authListener,
      noIdValue,
    )

  private val linkedInService =
    SocialAuthServiceLinkedIn(
      requireNotNull(getKoin().getProperty<String>("app.key.linkedIn.appId")),
      requireNotNull(getKoin().getProperty<String>("app.key.linkedIn.appKey")),
      requireNotNull(getKoin().getProperty<String>("app.linkedIn.redirectUrl")),
      context.activityService,
      authListener,
      noIdValue,
    )

  /**
   * The order of this list sets the order in which services are bound, receive results and are
   * unbound.
   */
  private val services = listOf<SocialAuthMethod>(googleService, vkService, linkedInService)

  /**
   * Each read of the getter builds a new flow; flatMapLatest drops the old settings subscription
   * whenever the default locale changes.
   */
  override val registrationTypes: Flow<Set<RegistrationType>>
    get() = eventSettingsRepository.observeDefaultLocale(eventId)
      .flatMapLatest {
        profileRepository.observeSettings(eventId, it)
      }
      .map {
        // Emits an empty set if there is no profile component or its settings are null, so every
        // social button is hidden.
        it.components.findProfileComponent()
          ?.settings
          ?.registrationTypes ?: setOf()
      }

  override fun bind() {
    services.forEach { it.bind() }
  }

  /**
   * Logs the VK tap and then starts VK sign-in.
   */
  override fun refresh() {
    sessionManager.authByVkTapped()
    vkService.signIn()
  }

  /**
   * Starts Google sign-in and then logs the Google tap.
   */
  override fun reset() {
    googleService.signIn()
    sessionManager.authByGoogleTapped()
  }

  /**
   * Logs the LinkedIn tap and then starts LinkedIn sign-in.
   */
  override fun signOut() {
    sessionManager.authByLinkedinTapped()
    linkedInService.signIn()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Every result goes to every service; if one service throws, the services after it are not
    // called.
    services.forEach {
      it.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun unbind() {
    services.forEach {
      it.unbind()
    }
  }
}
