package com.syrefen.attendees.ui.details.meetings

import kotlinx.coroutines.flow.Flow

/**
 * A data source of users' personal meetings.
 */
interface MeetingsDataSource {

    /**
     * Retrieves a state of the meeting list.
     */
    fun observeState(): Flow<ListState>

    /**
     * Loads more meetings.
     */
    suspend fun loadMore()

    /**
     * Refreshes the state of a particular meeting.
     *
     * @param meetingId An identifier of a meeting.
     */
    suspend fun refreshMeeting(meetingId: Long)

    /**
     * Refreshes the state.
     */
    suspend fun refresh()

    /**
     * Removes all data.
     */
    suspend fun clear()

    /**
     * Retrieves the available meeting options.
     *
     * @return Meeting options.
     */
    suspend fun getMeetings(): List<MeetingOption>

    /**
     * Checks if the data source is empty.
     *
     * @return A result of checking.
     */
    suspend fun isEmpty(): Boolean

    /**
     * Checks if the data source is connected.
     *
     * @return A result of checking.
     */
    suspend fun isConnected(): Boolean

    /**
     * Retries the connection to the data source.
     */
    suspend fun retry()

    /**
     * Synchronizes the data source.
     */
    suspend fun sync()

    /**
     * May return null, so callers must handle a missing id. Unlike the other identifiers here,
     * this one is a String.
     */
    suspend fun getUserId(): String?
}
