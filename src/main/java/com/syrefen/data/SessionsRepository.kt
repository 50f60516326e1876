package com.syrefen.data

import com.syrefen.db.FavoriteSession
import com.syrefen.db.SessionStyle
import kotlinx.coroutines.flow.Flow

/**
 * Sessions as the notifications, the favourites alarms and the questions sync read them;
 * DefaultSessionsRepository serves it from the core database.
 */
interface SessionsRepository {

    suspend fun getSessionStyle(eventId: Long, sessionId: Long): SessionStyle

    fun firstReportOfDayStartTime(eventId: Long, dayIndex: Int): Flow<Long>

    fun favoriteSessions(deviceId: String): Flow<List<FavoriteSession>>

    fun firstSessionOfDayStartTime(eventId: Long, dayIndex: Int): Flow<Long>

    fun isSessionExists(sessionId: Long, locale: String): Flow<Boolean>
}
