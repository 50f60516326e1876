/*
 * Turns the outcome of reading an event's profile into a Task that logs out, checks stored state
 * or saves the profile and its settings. The when over ProfileResult covers all four result kinds.
 * Credentials are checked first in both the ignored and the saved branches.
 */
package com.syrefen.service.update.writer

import com.syrefen.api.content.entities.hasProfileComponent
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthStateService
import com.syrefen.db.Task
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.toGroupItems
import com.syrefen.profile.data.toNotificationsSettings
import com.syrefen.profile.data.toProfileInfo
import com.syrefen.profile.data.toTextValues
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.ProfileResult
import com.syrefen.service.update.reader.ProfileResult.ProfileAndSettings
import com.syrefen.service.update.reader.ProfileResult.ProfileDeferred
import com.syrefen.service.update.reader.ProfileResult.ProfileIgnored
import com.syrefen.service.update.reader.ProfileResult.ProfileSkipped

internal fun writeProfileOperation(
    request: EventDataRequest,
    data: ProfileResult,
    authService: AuthStateService,
    profiles: ProfileRepository,
    profileSettings: ProfileLocalStorage,
    tokens: CredentialsStore
): Task = when (data) {
    is ProfileSkipped -> when {
        // Skipped data is harmless only when the event's settings include a profile component;
        // without one, the session is logged out and its history cleared.
        request.settings.components.hasProfileComponent() -> Task.noOp
        else -> Task {
            authService.logout(request.eventId, clearHistory = true)
        }
    }
    is ProfileDeferred -> Task {
        authService.logout(request.eventId, clearHistory = true)
    }
    is ProfileIgnored -> Task {
        val hasToken = tokens.hasCredentials(request.eventId)
        val profileId = profiles.getProfileId(request.eventId)

        // -1 means no profile is stored for this event
        if (hasToken && profileId == -1L) {
            val message = "No profile for token found"
            throw Exception(message)
        }
    }
    is ProfileAndSettings -> Task {
        // Without credentials nothing is written and the task ends normally rather than failing.
        if (!tokens.hasCredentials(request.eventId)) {
            return@Task
        }

        val profile = data.profile
        val profileInfo =
            profile.toProfileInfo(request.eventId)
        val fields = profile.toTextValues()
        val groups = profile.toGroupItems()
        // The profile is saved before its settings, which are keyed by event and by profile.id.
        profiles.saveProfile(
            profileInfo, fields, groups
        )

        val settings =
            data.settings.toNotificationsSettings(request.eventId, profile.id)
        profileSettings.saveSettings(settings)
    }
}
