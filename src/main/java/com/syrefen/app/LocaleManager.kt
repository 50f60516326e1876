/*
 * Resolves the app locale from a saved preference, the system default and a list of supported
 * tags, applies it process-wide and publishes it. Construction and every resumed activity call
 * getCurrentLocale, which picks a locale through getSupportedLocale and passes it to setLocale.
 * setLocale sets the JVM default, on API 24 and above the default LocaleList, and emits into a
 * replaying flow. The saved value under one preference key is read only when followSystemLocale is
 * true; otherwise each resolution removes it.
 */
package com.syrefen.app

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.Logger

class LocaleManager(
    private val application: Application,
    private val supportedLocales: List<String>,
    private val defaultLocale: String,
    private val followSystemLocale: Boolean,
    private val preferences: AppPreferences
) : LocaleSettings {

    companion object {
        private const val LOCALE_KEY = "selected_locale"
    }

    /**
     * With replay 1, a new collector of observeLocale gets the last applied locale at once.
     */
    private val localeFlow = MutableSharedFlow<AppLocale>(replay = 1)

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityResumed(activity: Activity) {
                getCurrentLocale()
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
        })

        getCurrentLocale()
    }

    override fun getLocale(): AppLocale? = preferences.getString(LOCALE_KEY, null)?.let { AppLocale(it) }

    override fun getCurrentLocale(): AppLocale {
        val locale = getSupportedLocale()
        setLocale(locale)
        return locale
    }

    override fun getSupportedLocale(): AppLocale {
        if (followSystemLocale) {
            val preferredLocale = getLocale()
            if (preferredLocale != null) return preferredLocale
        } else preferences.remove(LOCALE_KEY)

        val systemLocale = AppLocale(Locale.getDefault())

        // An exact tag match ignoring case returns the system locale itself: system en_US gives
        // "en-US", which matches "en-us".
        supportedLocales.find { it.equals(systemLocale.tag, ignoreCase = true) }
            // supports the same locale
            ?.run { return systemLocale }

        // With system en-GB and a list of ["en-US"], the prefix "en" matches, so
        // AppLocale("en-US") is returned.
        supportedLocales.find { it.startsWith(systemLocale.language, ignoreCase = true) }
            // supports the same language
            ?.run { return AppLocale(this) }

        return defaultLocale()
    }

    override fun observeLocale(): Flow<AppLocale> = localeFlow.asSharedFlow()

    override fun saveLocale(locale: AppLocale?) {
        // Stored as Locale.toString(), for example "en_US", which the String constructor of
        // AppLocale parses back by turning '_' into '-'.
        if (locale != null) preferences.setString(LOCALE_KEY, locale.toString())
        else preferences.remove(LOCALE_KEY)
    }

    fun defaultLocale(): AppLocale = AppLocale(defaultLocale)

    fun setLocale(value: AppLocale) {
        Logger.log("Locale", "Updating to %s", value)
        Locale.setDefault(value.locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LocaleList.setDefault(LocaleList(value.locale))
        localeFlow.tryEmit(value)
    }
}
