/*
 * Maps densityDpi onto a Density bucket; unlisted values such as 190 or 720 fall back to XHDPI.
 */
package com.syrefen.view

import android.content.Context

fun Context.resolveDensity(): Density = when(resources.displayMetrics.densityDpi) {
    120, 140, 160, 180, 200 -> Density.MDPI
    213, 220, 240, 260 -> Density.HDPI
    280, 300, 320, 340, 360 -> Density.XHDPI
    400, 420, 440, 450, 480, 560 -> Density.XXHDPI
    600, 640 -> Density.XXXHDPI
    else -> Density.XHDPI
}
