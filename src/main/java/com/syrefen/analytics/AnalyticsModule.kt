/*
 * Registers one shared AnalyticsEvents in Koin, backed by either a logging tracker or a Firebase
 * tracker depending on the "app.debug" property.
 */
package com.syrefen.analytics

import analytics.AnalyticsEvents
import analytics.FirebaseTracker
import analytics.LoggingAnalytics
import analytics.TrackerAnalyticsEvents
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val koinModule = module {
    single<AnalyticsEvents> {
        // development build
        val analytics = if (getProperty<String>("app.debug").toBoolean()) {
            LoggingAnalytics()
        } else {
            FirebaseTracker(this.androidApplication())
        }

        TrackerAnalyticsEvents(
            tracker = analytics,
        )
    }
}

