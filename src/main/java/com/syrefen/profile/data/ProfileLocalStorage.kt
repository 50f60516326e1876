/*
 * Local store for an event's notification settings and profile field structure. Field groups are
 * written in one non-suspending call tagged with a type string. They are read back as header rows,
 * as flat metadata, as edit links or as attendee detail fields. Unlike
 * NotificationsSettingsStorage, observeSettings here emits non-null settings.
 */
package com.syrefen.profile.data

import com.syrefen.api.content.entities.ProfileFieldGroup
import com.syrefen.db.AttendeeDetailsField
import com.syrefen.db.EditProfileFields
import com.syrefen.db.ProfileFieldMetadata
import com.syrefen.db.ProfileFieldGroupHeader
import kotlinx.coroutines.flow.Flow

interface ProfileLocalStorage {

    fun observeSettings(eventId: Long, profileId: Long): Flow<ProfileNotificationsSettings>

    suspend fun saveSettings(settings: ProfileNotificationsSettings)

    fun observeFieldGroups(eventId: Long): Flow<List<ProfileFieldGroupHeader>>

    suspend fun getFieldMetadata(eventId: Long): List<ProfileFieldMetadata>

    suspend fun getFieldLinks(eventId: Long): List<EditProfileFields>

    fun saveFieldGroups(eventId: Long, type: String, groups: List<ProfileFieldGroup>)

    /**
     * Yields attendee detail fields, not the ProfileFieldGroupHeader rows of observeFieldGroups.
     */
    fun observeGroups(eventId: Long): Flow<List<AttendeeDetailsField>>

    suspend fun getFieldGroups(eventId: Long): List<ProfileFieldGroupHeader>
}
