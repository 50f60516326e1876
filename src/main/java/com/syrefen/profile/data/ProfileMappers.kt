/*
 * Converts API profile and notification entities into local data types: a profile, its settings,
 * its group-role entries and its text field values, taking the event id, and for settings the
 * profile id, from the caller.
 */
package com.syrefen.profile.data

import com.syrefen.api.mobile.entities.NotificationsSettings
import com.syrefen.api.mobile.entities.Profile

/**
 * A null externalId is stored as 0.
 */
fun Profile.toProfileInfo(eventId: Long) = com.syrefen.profile.data.Profile(
    id,
    externalId = externalId ?: 0,
    eventId,
    personalInfo,
    personalInfoRichText,
    accessControlList,
    chatPassword = chatPassword,
    isOrganizer = isOrganizer
)

fun NotificationsSettings.toNotificationsSettings(eventId: Long,
                                                  profileId: Long) = ProfileNotificationsSettings(eventId, profileId, getSms(), getEmail(), getPushes())

/**
 * Yields one entry per role in each group: a group whose roles are 3 and 5 gives two entries, both
 * carrying this profile's id and that group's id.
 */
fun Profile.toGroupItems() = userGroups.flatMap { group ->
    group.roles.map { ProfileEntry(id, group.id, it.toLong()) }
}

/**
 * Keeps only text fields; every other Profile.Value kind is dropped.
 */
fun Profile.toTextValues() = fields.mapNotNull { it as? Profile.Value.Text }.map {
    ProfileTextValue(id, it.id, it.type, it.value, it.hiddenByUser)
}
