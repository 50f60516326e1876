package com.syrefen.domain

import com.syrefen.db.SessionDetailsDao
import com.syrefen.events.EventLocalesStore

internal class DefaultGetSessionTitleUseCase(
    private val locales: EventLocalesStore,
    private val session: SessionDetailsDao
) : GetSessionTitleUseCase {

    override suspend fun getTitle(eventId: Long, sessionId: Long): String? {
        val locale = locales.getDefaultLocale(eventId)
        // executeAsOneOrNull returns null if no row matches this session, event and locale.
        return session.queryDescription(sessionId, eventId, locale).executeAsOneOrNull()
    }
}
