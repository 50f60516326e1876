/*
 * Builds a stream of session details by combining the session's poll id with event settings and
 * the session header, both loaded in the event's default locale. When the default locale changes,
 * flatMapLatest drops the previous settings and header queries and restarts them in the new
 * locale. Each emitted SessionDetailsData holds the header plus flags for whether polls and
 * questions are available. Equal consecutive results are emitted once.
 */
package com.syrefen.ui.session

import com.syrefen.api.content.entities.EventSettings
import com.syrefen.db.SessionAdvancedSettings
import com.syrefen.db.SessionDetailsDao
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.polls.data.SessionPollSource
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

internal class DefaultGetSessionDetailsDataUseCase(private val locales: EventLocalesStore,
                                          private val settings: EventSettingsStore,
                                          private val polls: SessionPollSource,
                                          private val session: SessionDetailsDao) : SessionDataSource {

    /**
     * Session flags take precedence over event settings. With ADVANCED_SETTINGS_ENABLED set, only
     * QUESTIONS counts: for example, ADVANCED on with QUESTIONS off gives false even if the event
     * enables questions. Otherwise a missing settings or questions block gives false.
     */
    private fun areQuestionsEnabled(flags: EnumSet<SessionAdvancedSettings>, eventSettings: EventSettings): Boolean {
        return if (flags.contains(SessionAdvancedSettings.ADVANCED_SETTINGS_ENABLED)) {
            flags.contains(SessionAdvancedSettings.QUESTIONS)
        } else {
            eventSettings.settings?.questions?.isEnabled == true
        }
    }

    override fun observeSessionDetails(eventId: Long, sessionId: Long): Flow<SessionDetailsData> {

        return polls.observeSessionPollId(eventId, sessionId)
                .combine(locales.observeDefaultLocale(eventId)
                        .flatMapLatest { locale ->
                            settings.observeSettings(eventId, locale)
                                    .combine(session.querySessionHeader(sessionId, eventId, locale)
                                            .asFlow()
                                            .mapToOneOrNull(Dispatchers.IO)
                                            .filterNotNull()
                                            .distinctUntilChanged()) { eventSettings, header ->

                                        eventSettings to header
                                    }
                        }) { pollId, (eventSettings, header) ->

            SessionDetailsData(
                    headerData = header,
                    hasPolls = pollId > 0 && eventSettings.settings?.polls?.isEnabled == true,
                    hasQuestions = areQuestionsEnabled(header.settings, eventSettings)
            )
        }
                .distinctUntilChanged()
    }
}
