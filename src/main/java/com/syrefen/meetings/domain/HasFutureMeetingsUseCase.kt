/*
 * Answers once whether the profile tied to an event has any meeting starting later than now. It
 * chains the profile, feature-status and meeting flows, and takes the first combined value on the
 * IO dispatcher.
 */
package com.syrefen.meetings.domain

import com.syrefen.features.FeatureStatusesService
import com.syrefen.meetings.data.MeetingsDao
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.util.Date

class HasFutureMeetingsUseCase(
    private val profiles: ProfileRepository,
    private val status: FeatureStatusesService,
    private val meetings: MeetingsDao
) {
    
    /**
     * Suspends until every stage has emitted; if an upstream flow completes without emitting,
     * first() throws NoSuchElementException.
     */
    suspend fun hasFutureMeetings(eventId: Long): Boolean {
        return withContext(Dispatchers.IO) {
            profiles.observeProfileId(eventId)
                    .flatMapLatest { profileId ->
                        if (profileId == -1L) {
                            // A profile id of -1 yields false without consulting feature status or
                            // meetings.
                            flowOf(false)
                        } else {
                            status.observeFeatureStatus(
                                    FeatureStatusesService.Feature.ATTENDEES
                            ).flatMapLatest { status ->
                                if (status != FeatureStatusesService.Status.READY) {
                                    // Any status other than READY gives false, so meetings are
                                    // read only when the attendees feature is ready.
                                    flowOf(false)
                                } else {
                                    // True when any meeting starts after the current moment
                                    meetings.observeMeetings(profileId).map { list ->
                                        list.any { it.startTime?.after(Date()) == true }
                                    }
                                }
                            }
                        }
                    }
                    .first()
        }
    }
}
