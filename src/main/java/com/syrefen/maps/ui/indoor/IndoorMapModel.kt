/*
 * Supplies an indoor map screen with the event's indoor maps, the currently selected map and the
 * pins on that map. The selection is shared state that only changes when the maps flow is being
 * collected or when selectMap is called. observePins and selectedMapFlow both read that selection,
 * so a new selection switches the pin stream to the chosen map.
 */
package com.syrefen.maps.ui.indoor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.data.MapsRepository
import com.syrefen.maps.ui.common.MapPin
import com.syrefen.picasso.ImageRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IndoorMapModel(private val eventId: Long): IndoorMapModelContract, KoinComponent {

    private val mapRepository: MapsRepository by inject()
    private val imageLoader: ImageRepository by inject()

    /**
     * Null until a non-empty list passes through the maps flow or selectMap is called.
     */
    private val selectedMap = MutableStateFlow<IndoorItem?>(null)

    override val maps = mapRepository
        .observeIndoorItems(eventId)
        .distinctUntilChanged()
        .onEach { maps ->
            // Keep the selected map (matched by id), otherwise fall back to the first one
            val current = selectedMap.value
            // With current id 5 and a new list of ids [3, 5], the id-5 entry from the new list
            // replaces the old object. If id 5 is gone, id 3 is chosen. An empty list leaves the
            // selection unchanged.
            val updated = maps.firstOrNull { current != null && current.id == it.id }
            if (updated != null) {
                selectedMap.value = updated
            } else if (maps.isNotEmpty()) {
                selectedMap.value = maps[0]
            }
        }
        .flowOn(Dispatchers.IO)

    /**
     * flatMapLatest drops the previous map's pin query when the selection changes. Nothing is
     * emitted while no map is selected.
     */
    override fun observePins() = selectedMap.filterNotNull().flatMapLatest { selectedMapValue ->
        mapRepository
            .observeIndoorMapPins(eventId, selectedMapValue.id)
            .map { itemPins ->
                itemPins.map { pin -> MapPin.fromPinAtOffset(selectedMapValue, pin, mapCenter) }
            }
    }

    override val isMapSelectorVisible = true

    override fun selectMap(map: IndoorItem) {
        selectedMap.value = map
    }

    override suspend fun decodeBitmap(url: String, options: BitmapFactory.Options?): Bitmap? {
        return withContext(Dispatchers.IO) {
            imageLoader.getBitmap(url, options)
        }
    }

    /**
     * Emits only once a non-empty list has arrived. Each new list re-reads the current selection,
     * which maps updates only while it is being collected.
     */
    override val selectedMapFlow = mapRepository.observeIndoorItems(eventId)
        .distinctUntilChanged()
        .filter { it.isNotEmpty() }
        .flatMapLatest { selectedMap.filterNotNull() }
        .flowOn(Dispatchers.IO)

    /**
     * Origin that observePins passes to each pin's offset conversion.
     */
    override val mapCenter = LatLng(0.0, 0.0)

    override val pinCount = 3
}
