/*
 * Turns one parsed update, a request plus a list of section results, into database tasks and then
 * applies them. collectOperations maps each result to one or more Task objects built by the
 * top-level write functions. It hands each function the DAO, query object or repository that
 * section needs, and appends the event and venue tasks at the end. write runs that whole list
 * through the database's transaction helper on the IO dispatcher. Once that returns, it stores the
 * speakers version and the event settings.
 */
package com.syrefen.service.update.writer

import com.syrefen.attendees.data.AttendeeRepository
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthStateService
import com.syrefen.db.Database
import com.syrefen.db.Task
import com.syrefen.db.transaction
import com.syrefen.events.EventPreferences
import com.syrefen.events.EventSettingsStore
import com.syrefen.events.EventStringsStore
import com.syrefen.meetings.data.MeetingDao
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.service.update.reader.AttendeesMeetingsResult
import com.syrefen.service.update.reader.IndoorMapInfoResult
import com.syrefen.service.update.reader.IndoorMapResult
import com.syrefen.service.update.reader.MapResult
import com.syrefen.service.update.reader.ProfileFieldGroupsResult
import com.syrefen.service.update.reader.ProfileResult
import com.syrefen.service.update.reader.ReadInput
import com.syrefen.service.update.reader.ScheduleResult
import com.syrefen.service.update.reader.SpeakersResult
import com.syrefen.service.update.reader.StringsResult
import com.syrefen.service.update.reader.TagsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the database and the repositories that the section writers receive; no field is
 * reassigned, so nothing carries over from one write call to the next.
 */
internal class EventDataWriter(
    private val coreDatabase: Database,
    private val authService: AuthStateService,
    private val tokensRepository: CredentialsStore,
    private val attendeesRepository: AttendeeRepository,
    private val meetingsRepository: MeetingDao,
    private val settingsRepository: EventSettingsStore,
    private val stringsRepository: EventStringsStore,
    private val preferences: EventPreferences,
    private val profilesRepository: ProfileRepository,
    private val profileSettingsRepository: ProfileLocalStorage
) {

    companion object
    
    /**
     * Tasks are appended in the order the results appear in input.data, so sections are written in
     * the reader's order. A writer that returns one Task is added with add, and one that returns a
     * list is added with addAll.
     */
    private fun collectOperations(input: ReadInput): List<Task> {
        val operations = mutableListOf<Task>()
        
        // Result types not matched below fall into the else branch and add no task, so an
        // unrecognised result is skipped rather than failing the update.
        input.data.forEach { data ->
            when (data) {
                is SpeakersResult -> operations.addAll(
                    createWriters(
                        request = input.request,
                        data = data,
                        speakerQueries = coreDatabase.attendeeDao,
                        dataQueries = coreDatabase.attendeesDataQueries,
                        valuesQueries = coreDatabase.attendeesValuesQueries
                    )
                )
                
                is ProfileResult -> operations.add(
                    writeProfileOperation(
                        request = input.request,
                        data = data,
                        authService = authService,
                        profiles = profilesRepository,
                        profileSettings = profileSettingsRepository,
                        tokens = tokensRepository
                    )
                )
                
                is ScheduleResult -> {
                    // A schedule result contributes three groups in fixed order: the advertisement
                    // tasks, then the session tasks, then a single locations task. For
                    // ScheduleEmpty the advertisement writer returns an empty list, so that group
                    // adds nothing.
                    operations.addAll(
                        writeAdvertisementsOperation(
                            request = input.request,
                            data = data,
                            advertisementQueries = coreDatabase.advertisementQueries,
                            advertisementLocationQueries = coreDatabase.advertisementLocationQueries,
                            advertisementGroupQueries = coreDatabase.advertisementGroupQueries
                        )
                    )
                    operations.addAll(
                        writeSessionsOperation(
                            request = input.request,
                            data = data,
                            sessionQueries = coreDatabase.sessionQueries,
                            sessionSpeakerQueries = coreDatabase.profileFieldQueries,
                            sessionTagQueries = coreDatabase.sessionTagDao,
                            sessionLocationQueries = coreDatabase.sessionLocationQueries,
                            sessionAttachmentQueries = coreDatabase.sessionAttachmentDao,
                            tagSelectedQueries = coreDatabase.mapPinDao,
                            sessionGroupQueries = coreDatabase.sessionGroupQueries
                        )
                    )
                    // The locations writer returns a single Task, which is why add is used here
                    // rather than addAll.
                    operations.add(
                        writeLocationsOperation(
                            request = input.request,
                            data = data,
                            locationQueries = coreDatabase.locationQueries
                        )
                    )
                }
                
                is IndoorMapInfoResult -> operations.addAll(
                    writeIndoorMapCollectionOperation(
                        request = input.request,
                        data = data,
                        indoorMapInfo = coreDatabase.indoorMapDao,
                        indoorMapPins = coreDatabase.indoorMapPinDao
                    )
                )
                
                is IndoorMapResult -> operations.add(
                    writeIndoorMapsOperation(
                        request = input.request,
                        data = data,
                        indoorMaps = coreDatabase.indoorMapQueries,
                        indoorMapToPins = coreDatabase.indoorMapToPinDao
                    )
                )
                
                is MapResult -> operations.addAll(
                    writeGlobalMapsOperation(
                        request = input.request,
                        data = data,
                        globalMaps = coreDatabase.mapDao,
                        globalMapPins = coreDatabase.globalMapPinQueries
                    )
                )

                is AttendeesMeetingsResult -> operations.add(
                    writeMeetingsOperation(
                        request = input.request,
                        data = data,
                        repository = meetingsRepository,
                        attendees = attendeesRepository
                    )
                )

                is TagsResult -> operations.add(
                    writeTagsOperation(
                        request = input.request,
                        data = data,
                        tagQueries = coreDatabase.tagQueries
                    )
                )
                
                is ProfileFieldGroupsResult -> operations.add(
                    createWriter(
                        request = input.request,
                        data = data,
                        repository = profileSettingsRepository
                    )
                )
                
                is StringsResult -> operations.add(
                    writeData(
                        request = input.request,
                        data = data,
                        repository = stringsRepository
                    )
                )
                
                else -> Unit
            }
        }
        
        // event and venue are always written after the section writers
        return operations
            .plus(
                writeEvent(input.request, coreDatabase.contentLocaleDao)
            )
            .plus(
                writeVenue(input.request, coreDatabase.contentVersionQueries)
            )
    }
    
    /**
     * Entry point for one update; the caller suspends until the tasks and both saves below have
     * finished.
     */
    suspend fun write(data: ReadInput) {
        // Both building and running the tasks happen inside this IO context, so the database work
        // stays off the calling thread.
        withContext(Dispatchers.IO) {
            // The two saves below run only after this call returns normally. If it throws, the
            // exception leaves write and neither the version nor the settings is saved.
            coreDatabase.transaction(collectOperations(data))
            
            // apply only supplies a receiver scope here, and both calls still name data
            // explicitly.
            data.apply {
                // Only the first SpeakersResult is passed. With none in the input the argument is
                // null, and with several the later ones are ignored here even though each still
                // produced its own tasks above.
                saveSpeakersVersion(data.request, data.data.filterIsInstance<SpeakersResult>().firstOrNull(), preferences)
                saveEventSettings(data.request, settingsRepository)
            }
        }
    }
}
