package com.syrefen.events

import android.content.Context
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.getAndroidBackground as getBackgroundAndroid
import com.syrefen.api.content.entities.getBrandingTitle
import com.syrefen.view.Density
import com.syrefen.view.resolveDensity

/** Returns the URL of the background matching the screen density of the [context]. */
public fun EventSettings.getBackgroundUrl(context: Context): String? =
    getBackgroundAndroid()?.let { background ->
        when (context.resolveDensity()) {
            // Densities not listed use the mdpi image. If the chosen URL is null, or there is no
            // Android background, null is returned.
            Density.MDPI -> background.mdpi
            Density.HDPI -> background.hdpi
            Density.XHDPI -> background.xhdpi
            Density.XXHDPI -> background.xxhdpi
            Density.XXXHDPI -> background.xxxhdpi
            else -> background.mdpi
        }
    }
