/*
 * Supplies pins as a flow of lists along with a count; each pin is a marker item that adds an id,
 * an optional group id, a color and an icon resource.
 */
package com.syrefen.maps.ui.common

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlinx.coroutines.flow.Flow
import markers.MarkerItem

interface PinSource {

    fun observePins(): Flow<List<PinItem>>

    val pinCount: Int

    interface PinItem : MarkerItem {
        val id: Long

        val groupId: Long?

        @get:ColorInt
        val color: Int

        @get:DrawableRes
        val icon: Int
    }
}
