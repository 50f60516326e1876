/*
 * Reads a user's profile and notification settings for an event when the request's components
 * include a profile, and pushes the current supported locale to the profile at the same time.
 * Missing credentials or a missing event name give ProfileSkipped. An unauthorized failure gives
 * ProfileDeferred, and any other failure gives ProfileIgnored.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.ProfileApi
import com.syrefen.api.content.entities.hasProfileComponent
import com.syrefen.api.exception.isUnauthorized
import com.syrefen.app.LocaleSettings
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.events.EventNameSource
import com.syrefen.service.update.EventDataRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch
import logging.Logger

internal class ReadProfileOperation(
    request: EventDataRequest,
    private val tokens: CredentialsStore,
    private val eventTokens: EventNameSource,
    private val api: ProfileApi,
    private val locales: LocaleSettings,
) : ReadOperation<ProfileResult>(request) {

    /**
     * supervisorScope stops a failure in the language-sync launch from cancelling the two reads.
     * The scope still waits for that launch to finish before it returns.
     */
    override suspend fun execute() = supervisorScope {
        if (!request.settings.components.hasProfileComponent()) ProfileResult.ProfileSkipped
        else try {
            val credentials =
                tokens.getCredentials(request.eventId) ?: return@supervisorScope ProfileResult.ProfileSkipped
            val token = eventTokens.getEventName(request.eventId) ?: return@supervisorScope ProfileResult.ProfileSkipped

            // The profile and notification requests run at the same time. A failure in either one
            // is thrown at its await and mapped by the catch below.
            val profile = async {
                api.getProfileForEvent(token, userId = credentials.profileId, accessToken = credentials.token)
            }
            val notifications = async {
                api.getNotificationSettings(accessToken = credentials.token)
            }

            // Language sync runs alongside the reads; its failure is only logged
            launch {
                try {
                    api.updateProfileField(token, accessToken = credentials.token, locale = locales.getSupportedLocale().tag)
                } catch (error: CancellationException) {
                    // Rethrowing keeps the coroutine cancellable, so cancellation is not logged as
                    // a failed language update.
                    throw error
                } catch (error: Throwable) {
                    Logger.warn("Profile", "Unable to update profile language: ${error.message}")
                }
            }

            ProfileResult.ProfileAndSettings(
                profile = profile.await(),
                settings = notifications.await()
            )
        } catch (error: CancellationException) {
            // Cancellation must escape; otherwise it would be reported as ProfileIgnored.
            throw error
        } catch (error: Throwable) {
            // For example, an unauthorized error from either await gives ProfileDeferred.
            if (error.isUnauthorized) ProfileResult.ProfileDeferred
            else ProfileResult.ProfileIgnored
        }
    }
}
