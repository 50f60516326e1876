/*
 * Declares a suspending lookup of a session's title, which may be null.
 */
package com.syrefen.domain

interface GetSessionTitleUseCase {

    suspend fun getTitle(eventId: Long, sessionId: Long): String?
}
