/*
 * Pairs an indoor map with the location's pin on it. observeMap streams the map item and pushes
 * each one into mapFlow. observePins follows mapFlow and fetches the pin for the current map's id,
 * placed relative to mapCenter. Pins appear only once observeMap has emitted.
 */
package com.syrefen.maps.ui.location

import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.data.MapsRepository
import com.syrefen.maps.ui.common.MapPin
import com.syrefen.maps.ui.common.PinSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

internal class LocationIndoorMapPinModel(
    private val eventId: Long,
    private val locationId: Long,
    private val title: String
) : LocationMapModel() {

    private val repository: MapsRepository by inject()

    // Replays the last observed map so the pin flow can follow it
    private val mapFlow = MutableSharedFlow<IndoorItem>(1)

    /**
     * Equal consecutive maps are skipped. flatMapLatest cancels the previous map's pin query when
     * a new map arrives, so switching from map A to map B stops A's pins.
     */
    override fun observePins(): Flow<List<PinSource.PinItem>> =
        mapFlow.distinctUntilChanged().flatMapLatest {
            repository.observeIndoorMapPin(eventId, it.mapId, locationId).map { pin ->
                listOf(MapPin.fromPinAtOffset(it, pin, mapCenter))
            }
        }.flowOn(Dispatchers.IO)

    override fun observeMap(): Flow<IndoorItem> =
        repository.observeIndoorItem(eventId, locationId, title).onEach {
            mapFlow.emit(it)
        }.flowOn(Dispatchers.IO)

}
