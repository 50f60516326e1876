/*
 * Implements the profile repository on a Room database, reading and writing profiles, their text
 * values and their group entries through three DAOs. One-shot calls run inside
 * withContext(Dispatchers.IO), and DAO flows get flowOn(Dispatchers.IO) plus distinctUntilChanged
 * so equal results are not emitted twice. Saving a profile replaces its row, text values and
 * groups inside one Room transaction. The id and profile flows turn a missing profile into -1 or a
 * default Profile instead of null.
 */
package com.syrefen.profile.data

import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Keeps no cache of its own, so every read goes to the database and sees the latest committed
 * writes.
 */
internal class DefaultProfilesRepository(
    private val database: ProfilesDatabase,
) : MutableProfileRepository {
    /**
     * Built on observeProfile, so an event with no stored profile yields the groups of
     * Profile.forEvent(eventId). distinctUntilChanged after the map drops emissions where other
     * profile fields changed but the group list stayed equal.
     */
    override fun observeGroupIds(eventId: Long): Flow<List<Long>> =
        observeProfile(eventId)
            .map { it.groups }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    // Emits -1 while no profile is stored for the event
    override fun observeProfileId(eventId: Long): Flow<Long> =
        database
            .profileRolesDao()
            .observeProfileId(eventId)
            .map { it ?: -1L }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    override suspend fun saveProfile(
        profile: Profile,
        values: List<ProfileTextValue>,
        roles: List<ProfileEntry>,
    ) {
        // All five writes share one transaction, so a failure partway through rolls every step
        // back. Observers never see the old values deleted before the new ones are saved.
        database.withTransaction {
            database
                .profileRolesDao()
                .saveProfile(profile)

            // Deleting by profile id before inserting replaces the stored set rather than merging
            // it. Values missing from the new list are removed.
            database
                .profileTextValuesDao()
                .deleteTextValues(profile.id)
            database
                .profileTextValuesDao()
                .saveTextValues(values)

            // Same replace pattern for groups: after the commit, the roles list is the complete
            // set of group entries for profile.id.
            database
                .profileDao()
                .deleteGroups(profile.id)
            database
                .profileDao()
                .saveGroupItems(roles)
        }
    }

    /**
     * Removes only the "imageUrl" text value, so the profile's other text values stay as they are.
     */
    override suspend fun deletePhoto(profileId: Long) {
        withContext(Dispatchers.IO) {
            database
                .profileTextValuesDao()
                .deleteTextValue(profileId, "imageUrl")
        }
    }

    override suspend fun getProfiles(): List<Profile> =
        withContext(Dispatchers.IO) {
            database
                .profileRolesDao()
                .getProfiles()
        }

    override fun observeProfiles(): Flow<List<Profile>> =
        database
            .profileRolesDao()
            .observeProfiles()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    override suspend fun getTextValuesByFieldIds(
        profileId: Long,
        fieldIds: Set<String>,
    ): List<ProfileTextValue> =
        withContext(Dispatchers.IO) {
            database
                .profileTextValuesDao()
                .getTextValuesByFieldIds(profileId, fieldIds)
        }

    override fun observeTextValues(
        profileId: Long,
        fieldIds: Set<String>,
    ): Flow<List<ProfileTextValue>> =
        database
            .profileTextValuesDao()
            .observeTextValues(profileId, fieldIds)
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    override suspend fun getProfile(eventId: Long): Profile =
        withContext(Dispatchers.IO) {
            database
                .profileRolesDao()
                .getProfile(eventId)
        }

    override suspend fun findProfile(profileId: Long): Profile? =
        withContext(Dispatchers.IO) {
            database
                .profileRolesDao()
                .findProfile(profileId)
        }

    // Returns -1 when no profile is stored for the event
    override suspend fun getProfileId(eventId: Long): Long =
        withContext(Dispatchers.IO) {
            database
                .profileRolesDao()
                .getProfileId(eventId) ?: -1L
        }

    override suspend fun deleteProfile(eventId: Long) {
        withContext(Dispatchers.IO) {
            database
                .profileRolesDao()
                .deleteProfile(eventId)
        }
    }

    override suspend fun getTextValues(profileId: Long): List<ProfileTextValue> =
        withContext(Dispatchers.IO) {
            database
                .profileTextValuesDao()
                .getTextValues(profileId)
        }

    /**
     * A missing profile becomes Profile.forEvent(eventId), so collectors never receive null.
     */
    override fun observeProfile(eventId: Long): Flow<Profile> =
        database
            .profileRolesDao()
            .observeProfile(eventId)
            .map { it ?: Profile.forEvent(eventId) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    override suspend fun getGroupIds(eventId: Long): List<Long> =
        withContext(Dispatchers.IO) {
            getProfile(eventId)?.groups ?: emptyList()
        }

    /**
     * Unlike observeGroupIds, this reads group ids straight from profileDao instead of mapping the
     * profile flow. What it emits for an event with no profile therefore depends on that DAO
     * query, not on Profile.forEvent.
     */
    override suspend fun getGroupIdsFlow(eventId: Long): Flow<List<Long>> =
        database
            .profileDao()
            .observeGroupIds(eventId)
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * Writes under the same "imageUrl" field id that deletePhoto removes, so the photo is stored
     * as an ordinary text value of the profile.
     */
    override suspend fun updatePhoto(
        profileId: Long,
        imageUrl: String,
    ) {
        withContext(Dispatchers.IO) {
            database
                .profileTextValuesDao()
                .updateTextValue(profileId, "imageUrl", imageUrl)
        }
    }
}
