/*
 * Keeps this device registered with a notification hub under a changing set of tags. start() puts
 * the package, platform and configured tags in the tag store, then launches observers that change
 * language, event and user tags as the locale, current event id and auth state change. If a hub
 * exists, it asks Firebase for a messaging token, which goes into the token store. A ticker then
 * keeps restarting a flow that combines the stored tags and token and registers with the hub only
 * when either differs from the last successful registration.
 */
package com.syrefen.notifications

import android.content.Context
import app.auth.AuthEvent
import com.azure.notifications.NotificationHub
import kotlinx.coroutines.channels.TickerMode
import com.syrefen.app.EventIdStore
import com.syrefen.app.LocaleSettings
import com.syrefen.auth.service.AuthStateService
import com.syrefen.mainScope
import com.syrefen.ticker
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.OkHttpClient

class NotificationSubscriptionService internal constructor(
    private val context: Context,
    private val settings: AzureConfig,
    private val client: OkHttpClient,
    private val locales: LocaleSettings,
    private val preferences: EventIdStore,
    private val tokens: TokenStore,
    private val tags: NotificationTagStore,
    private val authService: AuthStateService
) {

    /**
     * Null when the hub name or connection string is empty or construction throws; a null hub
     * makes start skip both token fetching and the subscription loop.
     */
    private val hub = createHub(settings)

    private val scope = mainScope()

    /**
     * Together with subscribedToken, this holds the last registered state; both are written only
     * after register returns without throwing, so a failed attempt is retried on a later emission
     * or tick.
     */
    private val tagsFlow: MutableStateFlow<Collection<NotificationTag>> = MutableStateFlow(emptySet())

    private var subscribedToken: String? = null

    private fun createHub(config: AzureConfig): NotificationHub? {
        if (config.azureHub.isEmpty() || config.azureConnectionString.isEmpty())
            return null

        return try {
            NotificationHub(config.azureHub, config.azureConnectionString, client)
        } catch (tr: Throwable) {
            Logger.error(NotificationsTag, "Unable to create notification hub", tr)
            null
        }
    }

    private fun fetchToken() {
        try {
            val messaging = FirebaseMessaging.getInstance()
            // The token arrives asynchronously; saving it to the store is what lets observeToken
            // feed subscribeFlow.
            messaging.token.addOnSuccessListener { token -> onTokenReceived(token) }
        } catch (tr: Throwable) {
            Logger.warn(NotificationsTag, "Unable to get notification token, error: ${tr.message}")
        }
    }

    private fun onTokenReceived(token: String) {
        tokens.saveToken(token)
    }

    private fun subscribeFlow(): Flow<Unit> =
        combine(tags.observeTags(), tokens.observeToken()) { tagList, token -> tagList to token }
            .map { (tags, token) ->
                // Only re-register when the tag set or token differs from the last successful subscription
                if (tags != tagsFlow.value || token != subscribedToken) {
                    val tagNames = tags.map { it.name }
                    Logger.debug(NotificationsTag,
                        """
                          |Subscribing to notifications:
                          |  token: $token
                          |  tags: ${tagNames.joinToString(prefix = "[", postfix = "]")}
                          |""".trimMargin()
                    )
                    // With tags [a, b] and token t this registers t under names [a, b].
                    hub?.register(token, tagNames)
                    tagsFlow.value = tags
                    subscribedToken = token
                    Logger.debug(NotificationsTag, "Subscribed to notifications")
                }
            }
            .catch { tr ->
                Logger.warn(NotificationsTag, "Unable to subscribe to notifications: ${tr.message}")
                // Emitting Unit after logging ends the flow normally instead of failing, and the
                // next tick starts a fresh subscribeFlow.
                emit(Unit)
            }

    /**
     * The returned Job covers only this setup block; the observers use launchIn(scope), so they
     * belong to scope and are not children of this Job.
     */
    fun start(): Job = scope.launch {
        val defaultTags = listOf(NotificationTag(context.packageName), NotificationTag("platform-android"))
        val azureTags = settings.azureTags.map { NotificationTag(it) }
        // Default and configured tags are added to the store before the observers below start
        // adding their own tags.
        tags.addTags(defaultTags + azureTags)

        locales.observeLocale()
            .map { NotificationTag.createLanguageTag(it.tag) }
            .onEach { tags.registerTag("language-.+", it) }
            .launchIn(scope)

        preferences.observeCurrentEventId()
            .filter { it != -1L }
            .onEach { tags.addTag(NotificationTag.createEventTag(it)) }
            .launchIn(scope)

        authService.authChanges()
            .onEach {
                when (it) {
                    is AuthEvent.Login -> tags.addTag(NotificationTag.createUserTag(it.profileId))
                    is AuthEvent.Logout -> tags.removeTag(NotificationTag.createUserTag(it.profileId))
                }
            }
            .launchIn(scope)

        if (hub != null) {
            fetchToken()

            // Periodically re-check the hub subscription
            ticker(30_000L, 0L, TickerMode.FIXED_DELAY)
                .flatMapLatest { subscribeFlow() }
                .launchIn(scope)
        }
    }

    companion object {

        private const val NotificationsTag = "Notifications"

    }

}
