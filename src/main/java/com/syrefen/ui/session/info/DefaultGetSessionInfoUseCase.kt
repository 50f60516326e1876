/*
 * Streams a session's details for display, re-querying whenever the event's default locale
 * changes. For each locale, five per-session database queries and the event settings are combined
 * into one SessionInfoData. Meeting status for the event is then merged in from a separate flow
 * that does not depend on the locale. Switching locale cancels the previous locale's queries, so
 * stale-language rows are never mixed in.
 */
package com.syrefen.ui.session.info

import com.syrefen.combine
import com.syrefen.db.SessionDetailsDao
import com.syrefen.db.TagVisibility
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.meetings.domain.MeetingStatusProvider
import com.syrefen.polls.data.SessionRatingSource
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Keeps no state of its own, so each sessionInfo call builds an independent flow from the injected
 * sources.
 */
internal class DefaultGetSessionInfoUseCase(
        private val locales: EventLocalesStore,
        private val settings: EventSettingsStore,
        private val session: SessionDetailsDao,
        private val meetings: MeetingStatusProvider,
        private val ratings: SessionRatingSource
) : GetSessionInfoUseCase {

    /**
     * Nothing is emitted until the session-dates row exists, because null rows are filtered out,
     * and until meeting status has emitted once. The empty meetings map set in the inner lambda is
     * always replaced by the outer combine.
     */
    override fun sessionInfo(eventId: Long, sessionId: Long): Flow<SessionInfoData> =
            locales.observeDefaultLocale(eventId)
                    .flatMapLatest { lang ->

                        combine(
                                session.querySessionDates(sessionId, eventId, lang).asFlow().mapToOneOrNull(Dispatchers.IO).filterNotNull(),
                                session.querySessionAttachment(sessionId, eventId, lang).asFlow().mapToList(Dispatchers.IO),
                                session.queryLocation(sessionId, lang).asFlow().mapToList(Dispatchers.IO),
                                session.queryTags(sessionId, lang, TagVisibility.NEVER, -1).asFlow().mapToList(Dispatchers.IO),
                                session.querySpeaker(sessionId, lang).asFlow().mapToList(Dispatchers.IO),
                                settings.observeSettings(eventId, lang)
                                        .flatMapLatest {
                                            // Ratings are only observed when polls are enabled for the event
                                            if (it.settings?.polls?.isEnabled == true) {
                                                // If polls are later disabled in the settings,
                                                // flatMapLatest drops this rating subscription.
                                                ratings.observeSessionRating(eventId, sessionId)
                                            } else {
                                                // Emits a single null so the rating slot still has a
                                                // value and the combine is not held back.
                                                flowOf(null)
                                            }
                                        },
                                { sessionInfo, attachments, locations, tags, speakers, rating ->
                                    SessionInfoData(sessionInfo, speakers, attachments, locations, tags, mapOf(), rating)
                                }
                        )
                    }
                    .combine(meetings.observeStatus(eventId)) { info, map ->
                        info.copy(meetings = map)
                    }
}
