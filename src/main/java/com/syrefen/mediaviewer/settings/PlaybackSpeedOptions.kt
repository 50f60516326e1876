/*
 * Holds the fixed playback speed list with its display labels and maps any speed back to a list
 * position.
 */
package com.syrefen.mediaviewer.settings

import android.content.Context
import com.syrefen.mediaviewer.ResourceStrings
import kotlin.math.roundToInt

internal class PlaybackSpeedOptions(context: Context) {
    val speeds = floatArrayOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
    val labels = speeds.map {
        if (it == 1.0f) context.getString(ResourceStrings.playbackSpeedNormal)
        else context.getString(ResourceStrings.playbackSpeedFormat, it)
    }

    private val step: Float

    init {
        val first = speeds.first()
        val last = speeds.last()
        // With these speeds the step is (2 - 0.25) / 7 = 0.25.
        step = (last - first) / speeds.size
    }

    /**
     * For 1.5 the index is (1.5 - 0.25) / 0.25 = 5; for 2 it is 7, which is clamped to the last
     * index, 6.
     */
    fun indexOfSpeed(speed: Float) = ((speed - speeds.first()) / step).roundToInt().coerceIn(0, speeds.lastIndex)
}
