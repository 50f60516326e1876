/*
 * Exposes Zoom state as Flows, either for one meeting id or overall, plus suspending join and
 * leave calls that need a Context.
 */
package com.syrefen.zoom

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal interface ZoomRepository {

    fun observeMeetingState(meetingId: String): Flow<ZoomState>

    fun observeState(): Flow<ZoomState>

    suspend fun joinMeeting(context: Context, meeting: ZoomMeeting)

    suspend fun leaveMeeting(context: Context)
}
