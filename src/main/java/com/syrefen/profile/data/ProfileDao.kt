/*
 * Declares profile persistence: single profiles and the full list are readable once through
 * suspend calls or continuously as flows, alongside save and delete by id and a lookup from event
 * id to profile id.
 */
package com.syrefen.profile.data

import kotlinx.coroutines.flow.Flow

interface ProfileDao {

    fun observeProfile(profileId: Long): Flow<Profile>

    suspend fun getProfile(profileId: Long): Profile

    suspend fun saveProfile(profile: Profile)

    suspend fun deleteProfile(profileId: Long)

    fun observeProfiles(): Flow<List<Profile>>

    suspend fun getProfiles(): List<Profile>

    /**
     * Declared non-null, unlike ProfileRepository.findProfile, which returns Profile?.
     */
    suspend fun findProfile(profileId: Long): Profile
    /**
     * Nullable, so a caller must handle an event with no known profile id.
     */
    suspend fun getProfileId(eventId: Long): Long?
    fun observeProfileId(eventId: Long): Flow<Long?>
}
