/*
 * Streams an event's components. The event's default locale drives which settings are observed,
 * and each result then passes through filterByGroups with the profile repository and
 * filterByRnVersion with the configured rnVersion. Because flatMapLatest is used, a new default
 * locale cancels the settings stream for the old one.
 */
package com.syrefen.service

import com.syrefen.api.content.entities.EventComponent
import com.syrefen.api.content.entities.filterByRnVersion
import com.syrefen.app.AppConfig
import com.syrefen.events.EventComponentsSource
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.filterByGroups
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class EventComponentsRepository(
    private val locales: EventLocalesStore,
    private val settings: EventSettingsStore,
    private val profiles: ProfileRepository,
    private val config: AppConfig,
) : EventComponentsSource {
    /**
     * distinctUntilChanged is last, so an emission is dropped only when the list left after both
     * filters equals the previous one. A changed upstream value that filters to the same list
     * therefore does not reach collectors.
     */
    override fun observeComponents(eventId: Long): Flow<List<EventComponent>> =
        locales.observeDefaultLocale(eventId)
            .flatMapLatest { settings.observeSettings(eventId, locale = it) }
            .filterByGroups(profiles)
            .map { it.filterByRnVersion(config.rnVersion) }
            .distinctUntilChanged()
}
