/*
 * Meeting backend contract covering a message stream, the current meeting, leaving, clearing, and
 * suspend join, end-wait and username lookup.
 */
package com.syrefen.zoom

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface ZoomMeetingGateway {
    val messages: Flow<CharSequence>

    val meeting: ZoomMeeting

    fun leave()

    fun clearMeeting()

    suspend fun waitForMeetingEnd()

    suspend fun getUsername(): String

    suspend fun join(context: Context)
}
