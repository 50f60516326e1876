/*
 * Builds the meeting user on the IO dispatcher from the profile tied to the current event id. It
 * looks up the profile id, loads its first name, last name and email text values, and formats the
 * display name. It returns null when no profile is found.
 */
package com.syrefen.zoom

import com.syrefen.app.EventIdStore
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.ProfileTextValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import formatting.NameFormatter.format

internal class GetZoomUserUseCase(
    private val preferences: EventIdStore,
    private val profiles: ProfileRepository
) {
    suspend fun fetchZoomUser(): ZoomUser? = withContext(Dispatchers.IO) {
        // -1 from the repository means no profile, so the result is null.
        val eventId = profiles.getProfileId(preferences.currentEventId).takeIf { it != -1L }
            ?: return@withContext null

        val textFieldValues = profiles.getTextValuesByFieldIds(
            eventId,
            setOf("firstName", "lastName", "email")
        )

        // Values that are not ProfileTextValue are skipped. If a field appears twice, the first
        // match wins.
        val email = textFieldValues.filterIsInstance<ProfileTextValue>()
            .firstOrNull { it.fieldId == "email" }
            ?.value

        val firstName = textFieldValues.filterIsInstance<ProfileTextValue>()
            .firstOrNull { it.fieldId == "firstName" }
            ?.value

        val lastName = textFieldValues.filterIsInstance<ProfileTextValue>()
            .firstOrNull { it.fieldId == "lastName" }
            ?.value

        val username = format(firstName, lastName)

        ZoomUser(
            username,
            email
                ?.takeIf { it.isNotBlank() && it.length <= 128 }
                ?: "attendee-$eventId@attendee.example"
        )
    }
}
