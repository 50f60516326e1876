/*
 * Emits a location's name in the event's default locale and follows that locale as it changes.
 * Each new locale cancels the previous query and starts one for this location, event and locale.
 */
package com.syrefen.domain

import com.syrefen.db.LocationQueries
import com.syrefen.events.EventLocalesStore
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

internal class DefaultGetLocationNameUseCase(
    private val locales: EventLocalesStore,
    private val locations: LocationQueries
) : GetLocationNameUseCase {

    /**
     * Missing rows are dropped and repeated names are suppressed. If the current locale has no
     * row, nothing is emitted until one appears or the locale changes.
     */
    override fun name(eventId: Long, locationId: Long): Flow<String> =
        locales.observeDefaultLocale(eventId)
            .flatMapLatest { locale ->
                locations.eventLocation(locationId, eventId, locale)
                    .asFlow()
                    .mapToOneOrNull(Dispatchers.IO)
                    .filterNotNull()
                    .distinctUntilChanged()
            }
}
