package com.syrefen

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.clean.country.R
import com.google.firebase.analytics.FirebaseAnalytics
import io.sentry.Breadcrumb
import io.sentry.Sentry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

/** Part kit's jobs (issue 3) as the program joins them: file logging, analytics, crash reporting. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KitTest : ProgramTest() {

    /** Firebase's client as the tracker meets it: the events logged to it are kept for the test to read. */
    @Implements(FirebaseAnalytics::class)
    class RecordingFirebaseAnalytics {
        companion object {
            val events = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Bundle?>>()
        }

        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            events += name to params
        }
    }

    @Test
    @Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun screenAndActionEventsReachTheTrackerTheSettingsChoose() {
        RecordingFirebaseAnalytics.events.clear()
        program().use { run ->
            run.toMenu().settle(1000)
            val events = RecordingFirebaseAnalytics.events
            check(events.any { it.first == "auth_logged_in" }) { "no sign-in event: $events" }
            check(events.any { it.first == "screen_view" && it.second?.getString("screen_name") == "Menu" }) { "no menu screen: $events" }
        }
    }

    @Test
    fun sentryRecordsABreadcrumbOnEachScreenChange() {
        program().use { run ->
            run.toEvents()
            var crumbs = listOf<Breadcrumb>()
            Sentry.configureScope { scope -> crumbs = scope.breadcrumbs.filter { it.category == "navigation" } }
            check(crumbs.map { it.data["to"] } == listOf("[Splash]", "[PrivacyPolicy]", "[Events]")) { "breadcrumbs: ${crumbs.map { it.data }}" }
        }
    }
}
