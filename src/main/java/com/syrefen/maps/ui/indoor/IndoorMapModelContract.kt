/*
 * Supplies the indoor screen's data: pins through PinSource, the map list and current selection as
 * flows, a map center, and bitmap decoding for map images.
 */
package com.syrefen.maps.ui.indoor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.ui.common.PinSource
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

interface IndoorMapModelContract : PinSource {

    val isMapSelectorVisible: Boolean

    val maps: Flow<List<IndoorItem>>

    val selectedMapFlow: Flow<IndoorItem>

    val mapCenter: LatLng

    fun selectMap(map: IndoorItem)

    suspend fun decodeBitmap(imageUrl: String, config: BitmapFactory.Options?): Bitmap?
}
