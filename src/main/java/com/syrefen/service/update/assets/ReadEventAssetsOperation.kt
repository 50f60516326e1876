/*
 * Caches an event's menu images through Picasso before they are needed. The three loads run at the
 * same time and the operation waits for all of them. A missing background throws, while a missing
 * logo is skipped. A target height of 0 keeps the image's aspect ratio.
 */
package com.syrefen.service.update.assets

import android.content.Context
import app.ui.util.getAvailableWindowSize
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.EventSettings.Branding.MenuLogo
import com.syrefen.events.getBackgroundUrl
import com.syrefen.picasso.await
import com.syrefen.picasso.withRequiredTransformation
import com.syrefen.menu.MenuResourceIds
import com.squareup.picasso.Picasso
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * awaitAll fails if any load fails, so one failed load fails the whole REQUIRED operation.
 */
fun readEventAssetsOperation(context: Context, settings: EventSettings) = ReadAssetsOperation(ReadAssetsOperation.Type.REQUIRED) {
    listOf(
            async { cacheMenuBackgroundImage(settings, context) },
            async { cacheBottomLogoImage(settings, context) },
            async { cacheMenuLogoByType(settings, context) }
    ).awaitAll()
}

/**
 * A missing background throws instead of returning, and the width matches the available window.
 */
private suspend fun cacheMenuBackgroundImage(settings: EventSettings, context: Context) {
    Picasso.get()
            .load(settings.getBackgroundUrl(context) ?: throw NoSuchElementException("Menu background not found"))
            .resize(context.getAvailableWindowSize().width, 0)
            .await()
}

private suspend fun cacheBottomLogoImage(settings: EventSettings, context: Context) {
    val picasso = Picasso.get()
    // With no bottom logo configured, the function returns normally and there is nothing to cache.
    val url = settings.branding?.bottomMenuLogo?.image ?: return

    picasso
            .load(url)
            .resize(context.resources.getDimensionPixelOffset(MenuResourceIds.bottomImageWidth), 0)
            .withRequiredTransformation()
            .await()
}

private suspend fun cacheMenuLogoByType(settings: EventSettings, context: Context) {
    val logo = settings.branding?.topMenuLogo ?: return
    val url = logo.image ?: return
    // ICON is squared to iconSize, IMAGE is scaled to headerImageWidth, and any other type is not
    // cached.
    when(logo.type) {
        MenuLogo.Type.ICON -> {
            val size = context.resources.getDimensionPixelOffset(MenuResourceIds.iconSize)
            Picasso.get()
                    .load(url)
                    .resize(size, size)
                    .withRequiredTransformation()
                    .await()
        }
        MenuLogo.Type.IMAGE -> {
            Picasso.get()
                    .load(url)
                    .resize(context.resources.getDimensionPixelOffset(MenuResourceIds.headerImageWidth), 0)
                    .withRequiredTransformation()
                    .await()
        }
        else -> {
        }
    }
}
