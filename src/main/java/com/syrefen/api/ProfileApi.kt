/*
 * Declares suspend profile calls. A profile can be read by attendee token, or by event token,
 * access token and user id. Fields, dates, values and photos can be changed, and field groups
 * read. Notification settings can be read, updated or fetched as defaults. The profile can also be
 * exported or deleted, its status updated, a user unlinked from an event, and an avatar uploaded.
 */
package com.syrefen.api

import com.syrefen.api.content.entities.ProfileFieldGroup
import com.syrefen.api.mobile.entities.NotificationsSettings
import com.syrefen.api.mobile.entities.Profile
import java.io.File
import java.util.Date

interface ProfileApi {

    suspend fun getProfileByToken(attendeeToken: String, eventId: String): Profile

    /**
     * userId is the profile id, a Long as in unlinkUserFromEvent.
     */
    suspend fun getProfileForEvent(eventToken: String, accessToken: String, userId: Long): Profile

    suspend fun updateProfileField(eventToken: String, accessToken: String, locale: String)

    suspend fun updateProfileDate(eventId: String, key: String, date: Date)

    /**
     * updateProfileValues sends a list of value changes and returns a Profile, while
     * updateProfileDate returns nothing.
     */
    suspend fun updateProfileValues(eventId: String, changes: List<Profile.ValueChange>): Profile

    suspend fun uploadProfilePhoto(eventId: String, file: File)

    suspend fun getProfileFieldGroups(eventId: String): List<ProfileFieldGroup>

    /**
     * accessToken is required; eventId and userId default to null.
     */
    suspend fun getNotificationSettings(accessToken: String, eventId: Long? = null, userId: String? = null): NotificationsSettings

    suspend fun updateNotificationSettings(request: NotificationsSettings): NotificationsSettings

    suspend fun updateProfileStatus(eventId: String)

    suspend fun exportProfile()

    suspend fun deleteProfile()

    suspend fun unlinkUserFromEvent(eventId: String, attendeeId: Long, userId: Long)

    /**
     * uploadAvatar returns a String, while uploadProfilePhoto takes an event id and returns
     * nothing.
     */
    suspend fun uploadAvatar(file: File): String

    suspend fun getDefaultNotificationSettings(): NotificationsSettings
}
