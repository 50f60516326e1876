package com.syrefen.profile.data

import kotlinx.coroutines.flow.Flow

interface ProfileDao {

    fun observeProfile(profileId: Long): Flow<Profile2>

    suspend fun getProfile(profileId: Long): Profile2

    suspend fun saveProfile(profile: Profile2)

    suspend fun deleteProfile(profileId: Long)

    fun observeProfiles(): Flow<List<Profile2>>

    suspend fun getProfiles(): List<Profile2>

    /**
     * Declared non-null, unlike ProfileRepository.findProfile, which returns Profile2?.
     */
    suspend fun findProfile(profileId: Long): Profile2
    suspend fun getEventId(profileId: Long): Long
    fun observeEventId(profileId: Long): Flow<Long>
}
