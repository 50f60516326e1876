package com.syrefen.domain

import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Example: no groups yield [-1, 0]; groups [5, 7] yield [5, 7, 0]. Identical consecutive lists are
 * not re-emitted.
 */
class DefaultGetProfileGroupsUseCase(
    private val profiles: ProfileRepository
) : EventTagSource {

    // An empty group list falls back to -1; group 0 is always included.
    override fun observeEventTags(eventId: Long): Flow<List<Long>> =
        profiles.observeProfile(eventId)
            .map { it.groups }
            .map { it.ifEmpty { listOf(-1L) } + 0L }
            .distinctUntilChanged()
}
