package com.syrefen.api.content.entities

import com.syrefen.Theme
import com.syrefen.decryptBase64

/**
 * Null settings or missing branding fall back to DEFAULT_ACCENT_COLOR.
 */
fun EventSettings?.getAccentColor(): Int = this?.branding?.accentColor ?: DEFAULT_ACCENT_COLOR

fun EventSettings?.getTheme(): Theme = this?.branding?.theme ?: Theme.LIGHT

fun EventSettings?.getAndroidBackground(): EventSettings.Branding.Background.Android? =
    this?.branding?.background?.android

fun EventSettings?.getBrandingTitle(): String? = this?.branding?.menuBackground

fun EventSettings.formatSettingsUrl(): String? {
    // With no authorization token there is nothing to decrypt, so the result is null.
    val encryptedUrl = settings?.authorizationToken ?: return null

    // The event id, as a decimal string, is the decryption seed.
    return encryptedUrl.decryptBase64(seed = "${id}")
}

/**
 * Accent color will be used by default in case the event doesn't provide one.
 */
const val DEFAULT_ACCENT_COLOR = 0xff6f58fb.toInt()

/**
 * Default background color.
 */
const val DEFAULT_BACKGROUND_COLOR = 0xff2a333d.toInt()
