package com.syrefen.app

import android.content.Context
import app.util.createLocalizedContext

/**
 * The context in the app's current locale.
 */
fun applyLocale(settings: LocaleSettings, context: Context): Context =
    context.createLocalizedContext(settings.getCurrentLocale().locale)
