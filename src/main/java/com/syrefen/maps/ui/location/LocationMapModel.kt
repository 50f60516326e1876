/*
 * Base model for the single-map location screen. It fixes the indoor-map contract to one map with
 * no selector and no pins, and subclasses supply that map through observeMap. Map images are
 * decoded through an injected ImageRepository on the IO dispatcher.
 */
package com.syrefen.maps.ui.location

import android.graphics.BitmapFactory
import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.ui.common.PinSource
import com.syrefen.maps.ui.indoor.IndoorMapModelContract
import com.syrefen.picasso.ImageRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal abstract class LocationMapModel : IndoorMapModelContract, KoinComponent {

    /**
     * Resolved from Koin on first use, which is the first decodeBitmap call.
     */
    private val repository: ImageRepository by inject()

    /**
     * The map list and pin stream are both empty, so the shown map comes only from
     * selectedMapFlow.
     */
    override val maps = flowOf(emptyList<IndoorItem>())
    override fun observePins() = flowOf(emptyList<PinSource.PinItem>())
    override val isMapSelectorVisible = false
    override val mapCenter = LatLng(0.0, 0.0)
    override val pinCount = 3

    /**
     * Does nothing, since there is no other map to pick.
     */
    override fun selectMap(map: IndoorItem) = Unit

    // The one map this screen shows; subclasses say which.
    abstract fun observeMap(): Flow<IndoorItem>

    /**
     * Defined as a getter, so each read calls observeMap again.
     */
    override val selectedMapFlow: Flow<IndoorItem> get() = observeMap()

    /**
     * Switches to the IO dispatcher for the repository fetch and resumes the caller with its
     * bitmap.
     */
    override suspend fun decodeBitmap(url: String, options: BitmapFactory.Options?) = withContext(Dispatchers.IO) {
        repository.getBitmap(url, options)
    }
}
