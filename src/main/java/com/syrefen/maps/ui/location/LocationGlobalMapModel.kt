/*
 * Supplies the pin for one location on the global map. It observes the repository's pin for the
 * event and location, wraps each emission as a one-item list, and runs upstream work on the IO
 * dispatcher.
 */
package com.syrefen.maps.ui.location

import com.syrefen.maps.data.MapsRepository
import com.syrefen.maps.ui.common.MapPin
import com.syrefen.maps.ui.common.PinSource
import com.syrefen.maps.ui.global.GlobalMapModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject

internal class LocationGlobalMapModel(
    private val eventId: Long,
    private val locationId: Long
) : GlobalMapModel(eventId) {

    /**
     * Koin resolves this lazily, so a Koin context must exist before observePins runs.
     */
    private val repository: MapsRepository by inject()

    override fun observePins(): Flow<List<PinSource.PinItem>> =
        repository.observeGlobalMapPin(eventId, locationId).map {
            listOf(MapPin.fromData(it))
        }.flowOn(Dispatchers.IO)
}
