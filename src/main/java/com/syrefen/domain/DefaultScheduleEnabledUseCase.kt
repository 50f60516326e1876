/*
 * Reports whether the selected event's settings contain a schedule component, as a Boolean flow
 * that follows the current event id, then that event's default locale, then its settings for that
 * locale.
 */
package com.syrefen.domain

import com.syrefen.api.content.entities.findScheduleComponent
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class DefaultScheduleEnabledUseCase(
    private val locales: EventLocalesStore,
    private val preferences: EventIdStore,
    private val settings: EventSettingsStore,
) : FavouriteStatusSource {

    // -1 means no event is selected, so the schedule is reported as disabled.
    override fun observeHasFavourites(): Flow<Boolean> = preferences
        .observeCurrentEventId()
        .flatMapLatest { eventId ->
            if (eventId != -1L) {
                // When the default locale changes, flatMapLatest cancels the settings subscription
                // for the old locale, so only the latest locale's settings decide the value.
                locales
                    .observeDefaultLocale(eventId)
                    .flatMapLatest { settings.observeSettings(eventId, it) }
                    .map { it.components.findScheduleComponent() != null }
            } else {
                // Emits one false; the outer flatMapLatest swaps it out once a real id arrives.
                flowOf(false)
            }
        }
}
