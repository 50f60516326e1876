/*
 * Profile access: profiles, their group ids and their text field values, each readable once
 * through suspend calls or continuously through flows. A single save takes the profile together
 * with its text values and group entries. Text values can be narrowed to a set of field ids.
 */
package com.syrefen.profile.data

import kotlinx.coroutines.flow.Flow

interface ProfileRepository {

    fun observeProfiles(): Flow<List<Profile>>

    suspend fun getProfiles(): List<Profile>

    fun observeProfile(id: Long): Flow<Profile>

    suspend fun getProfile(id: Long): Profile

    suspend fun findProfile(id: Long): Profile?

    suspend fun saveProfile(profile: Profile, textValues: List<ProfileTextValue>, groups: List<ProfileEntry>)

    suspend fun deleteProfile(id: Long)

    fun observeGroupIds(profileId: Long): Flow<List<Long>>

    suspend fun getGroupIds(profileId: Long): List<Long>

    suspend fun getTextValues(profileId: Long): List<ProfileTextValue>

    fun observeTextValues(profileId: Long, fieldIds: Set<String> = emptySet()): Flow<List<ProfileTextValue>>

    suspend fun getTextValuesByFieldIds(profileId: Long, fieldIds: Set<String>): List<ProfileTextValue>
    /**
     * Non-null here, whereas ProfileDao.getProfileId returns Long?.
     */
    suspend fun getProfileId(eventId: Long): Long
    suspend fun getGroupIdsFlow(profileId: Long): Flow<List<Long>>
    fun observeProfileId(eventId: Long): Flow<Long>
}
