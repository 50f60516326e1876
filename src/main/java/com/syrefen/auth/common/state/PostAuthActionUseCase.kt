/*
 * Chooses the action that follows authorization: attendee info is shown only when the profile has
 * personal info and the event's settings allow it.
 */
package com.syrefen.auth.common.state

import com.syrefen.auth.common.PostAuthAction
import com.syrefen.profile.data.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

internal class PostAuthActionUseCase(
    private val authSettings: EventAuthSettingsUseCase
) : KoinComponent {

    suspend operator fun invoke(eventId: Long, profile: Profile) = withContext(Dispatchers.IO) {
        // Rich text wins whenever it is non-null, so empty rich text alongside a filled
        // personalInfo counts as empty and yields SHOW_WELCOME.
        val isPersonalInfoNotEmpty = !(profile.personalInfoRichText ?: profile.personalInfo).isNullOrEmpty()
        val shouldShowPersonalInfo = authSettings.shouldShowAttendeeInfo(eventId)

        if (isPersonalInfoNotEmpty && shouldShowPersonalInfo)
            PostAuthAction.SHOW_INFO
        else
            PostAuthAction.SHOW_WELCOME
    }
}
