/*
 * Looks up a string resource in a given locale through a copied configuration, leaving the
 * context's own locale unchanged.
 */
package com.syrefen.language.ui

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

fun Context.localizedText(stringId: Int, locale: Locale): CharSequence {
    val config = Configuration(resources.configuration)
    config.setLocale(locale)

    return createConfigurationContext(config).getText(stringId)
}
