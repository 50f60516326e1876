package com.syrefen

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * This colour with its alpha set to [alpha], from 0 (transparent) to 1 (opaque).
 */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())
