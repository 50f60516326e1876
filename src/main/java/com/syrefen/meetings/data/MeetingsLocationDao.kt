package com.syrefen.meetings.data

import kotlinx.coroutines.flow.Flow

/**
 * DAO for database operations for storing location of a meeting.
 */
interface MeetingsLocationDao {

    /**
     * Observe location name of a meeting.
     *
     * @param profileId the user profile ID
     *
     * @return the flow of location name of a meeting
     */
    fun observeLocationName(
        profileId: Long
    ): Flow<String?>

    /**
     * Get the location name of a meeting.
     *
     * @param profileId the user profile ID
     *
     * @return location name of a meeting.
     */
    suspend fun getLocationName(
        profileId: Long
    ): String?

    /**
     * Persists location to the database.
     *
     * @param location the location to save
     */
    suspend fun saveLocation(
        location: MeetingsLocation,
    )
}
