@file:JvmName("ColorsKt")

package com.syrefen

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * Reads a colour written as "#RRGGBB" or "#AARRGGBB" (the "#" may be left out); null when the text
 * is no colour.
 */
fun parseColor(value: String): Int? {
    val text = value.trim()
    return try {
        Color.parseColor(if (text.startsWith("#")) text else "#$text")
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Writes the colour as "#RRGGBB" when it is opaque, else as "#AARRGGBB", the forms parseColor reads.
 */
fun Int.toHexString(): String =
    if (Color.alpha(this) == 0xFF) String.format("#%06X", this and 0xFFFFFF)
    else String.format("#%08X", this)

/**
 * This colour with its alpha set to [alpha], from 0 (transparent) to 1 (opaque).
 */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())
