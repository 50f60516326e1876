package com.syrefen.zoom

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * meeting is nullable, so callers must handle the case where none is set.
 */
interface ZoomMeetingGateway {
    val messages: Flow<CharSequence>

    val meeting: ZoomMeeting?

    fun leave()

    fun clearMeeting()

    suspend fun waitForMeetingEnd()

    suspend fun getPasscode(): String?

    suspend fun join(context: Context)
}
