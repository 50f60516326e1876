/*
 * Reads and writes one location name on the IO dispatcher, storing MeetingsLocation rows through a
 * DAO obtained from Koin.
 */
package com.syrefen.meetings.ui.locations.local

import com.syrefen.meetings.data.MeetingsLocation
import com.syrefen.meetings.data.MeetingsLocationDao
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class MeetingsEditLocationModel(private val meetingId: Long) : LocationSource, KoinComponent {

    /**
     * Koin's inject resolves lazily, on first use inside either method, not at construction.
     */
    private val profileRepository by inject<ProfileRepository>()
    private val meetingsRepository by inject<MeetingsLocationDao>()

    /**
     * Both methods map meetingId through getProfileId first, so rows are keyed by that id, not by
     * meetingId.
     */
    override suspend fun saveLocation(name: String) = withContext(Dispatchers.IO) {
        val profileId = profileRepository.getProfileId(meetingId)
        meetingsRepository.saveLocation(MeetingsLocation(profileId, name))
        // Makes the block return Unit so the override matches LocationSource.
        Unit
    }

    override suspend fun getLocation() = withContext(Dispatchers.IO) {
        val profileId = profileRepository.getProfileId(meetingId)
        // A missing row comes back as an empty string, never null.
        meetingsRepository.getLocationName(profileId) ?: ""
    }
}
