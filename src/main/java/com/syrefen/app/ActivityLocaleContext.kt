/*
 * Wraps an activity's base context in one localized to the current app locale.
 */
package com.syrefen.app

import android.app.Activity
import android.content.Context
import android.os.Build
import app.util.createLocalizedContext

fun Activity.attachLocale(locales: LocaleSettings, baseContext: Context): Context {
    return baseContext.createLocalizedContext(locales.getCurrentLocale().locale).also {
        // Before Android O the localized configuration is also applied to the activity as an
        // override.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            applyOverrideConfiguration(it.resources.configuration)
        }
    }
}
