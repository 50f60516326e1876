/*
 * Reads and writes an attendee profile's notification settings and an event's profile field and
 * field-group rows, using SQLDelight queries and a settings storage. Field and group reads first
 * look up the event's default locale, so each query covers one event and one locale. The observing
 * methods re-run their query whenever the default locale changes. Writes take the locale as an
 * argument and replace that event's rows for it.
 */
package com.syrefen.profile.data

import com.syrefen.api.content.entities.ProfileFieldGroup
import com.syrefen.db.AttendeeDetailsField
import com.syrefen.db.EditProfileFields
import com.syrefen.db.ProfileDao
import com.syrefen.db.ProfileFieldMetadata
import com.syrefen.db.ProfileFieldGroupHeader
import com.syrefen.db.ProfileFieldGroupQueries
import com.syrefen.events.EventLocalesStore
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext
import app.mapper.mapProfileFieldGroups

internal class DefaultProfileSettingsRepository(
    private val locales: EventLocalesStore,
    private val profileFields: ProfileDao,
    private val profileFieldGroups: ProfileFieldGroupQueries,
    private val profileSettings: NotificationsSettingsStorage
) : ProfileLocalStorage {

    override fun observeSettings(
        eventId: Long,
        profileId: Long
    ): Flow<ProfileNotificationsSettings> {
        // Null emissions are dropped, so collectors receive nothing until the storage emits a
        // value; flowOn moves the upstream storage work onto the IO dispatcher.
        return profileSettings.observeSettings(eventId, profileId)
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override suspend fun saveSettings(settings: ProfileNotificationsSettings) {
        return withContext(Dispatchers.IO) {
            profileSettings.saveSettings(settings)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeFieldGroups(
        eventId: Long
    ): Flow<List<ProfileFieldGroupHeader>> {
        // flatMapLatest cancels the query flow for the old locale as soon as a new default locale
        // arrives; SQLDelight re-emits after any change to the table, and distinctUntilChanged
        // suppresses lists equal to the previous one.
        return locales
            .observeDefaultLocale(eventId)
            .flatMapLatest { locale ->
                profileFieldGroups
                    .selectByEventId(eventId, locale)
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }
            .distinctUntilChanged()
    }

    override suspend fun getFieldMetadata(
        eventId: Long
    ): List<ProfileFieldMetadata> {
        // The locale lookup and the query run on the caller's dispatcher; unlike saveSettings,
        // there is no switch to IO here.
        val locale = locales.getDefaultLocale(eventId)
        return profileFields
            .selectProfileFields(eventId, locale)
            .executeAsList()
    }

    override suspend fun getFieldLinks(eventId: Long): List<EditProfileFields> {
        val locale = locales.getDefaultLocale(eventId)
        return profileFields
            .selectFields(eventId, locale)
            .executeAsList()
    }

    /**
     * Replaces the stored fields and groups of the event for the given locale.
     */
    override fun saveFieldGroups(
        eventId: Long,
        locale: String,
        model: List<ProfileFieldGroup>
    ) {
        val data = mapProfileFieldGroups(model, eventId, locale)

        // Each table is cleared and rewritten in its own transaction, so fields and groups commit
        // separately; deleting first stops rows from an earlier save for the same event and locale
        // from remaining.
        profileFields.transaction {
            profileFields.deleteByEvent(eventId, locale)

            data.fields.forEach(profileFields::setObserver)
        }

        profileFieldGroups.transaction {
            profileFieldGroups.deleteByEventId(eventId, locale)

            data.groups.forEach(profileFieldGroups::insert)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeGroups(eventId: Long): Flow<List<AttendeeDetailsField>> {
        // Same locale-switching pattern as observeFieldGroups, applied to the attendee field rows.
        return locales.observeDefaultLocale(eventId)
            .flatMapLatest { locale ->
                profileFields.selectAttendeeFields(eventId, locale)
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }
            .distinctUntilChanged()
    }

    override suspend fun getFieldGroups(eventId: Long): List<ProfileFieldGroupHeader> {
        val locale = locales.getDefaultLocale(eventId)
        return profileFieldGroups
            .selectByEventId(eventId, locale)
            .executeAsList()
    }
}
