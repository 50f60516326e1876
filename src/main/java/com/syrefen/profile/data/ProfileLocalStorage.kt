package com.syrefen.profile.data

import com.syrefen.api.content.entities.ProfileFieldGroup
import com.syrefen.db.AttendeeDetailsField
import com.syrefen.db.EditProfileFields
import com.syrefen.db.ProfileFieldMetadata
import com.syrefen.db.ProfileFieldGroup3
import kotlinx.coroutines.flow.Flow

/**
 * Local store for notification settings and per-event profile field groups, field metadata and
 * field links.
 */
interface ProfileLocalStorage {

    fun observeSettings(eventId: Long, profileId: Long): Flow<ProfileNotificationsSettings>

    suspend fun saveSettings(settings: ProfileNotificationsSettings)

    fun observeFieldGroups(eventId: Long): Flow<List<ProfileFieldGroup3>>

    suspend fun getFieldMetadata(eventId: Long): List<ProfileFieldMetadata>

    suspend fun getFieldLinks(eventId: Long): List<EditProfileFields>

    fun saveFieldGroups(eventId: Long, type: String, groups: List<ProfileFieldGroup>)

    /**
     * Yields attendee detail fields, not the ProfileFieldGroup3 rows of observeFieldGroups.
     */
    fun observeGroups(eventId: Long): Flow<List<AttendeeDetailsField>>

    suspend fun getFieldGroups(eventId: Long): List<ProfileFieldGroup3>
}
