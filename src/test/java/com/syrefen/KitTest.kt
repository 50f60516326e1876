/*
 * Robolectric tests that start the program, drive it through its screens and check what reaches
 * the kit's side channels. These are the encrypted log archive attached to the feedback e-mail,
 * analytics events and Sentry navigation breadcrumbs, plus the scale-in animation helper. Each
 * test opens a run with program() inside use, so the run is closed even when a check fails. One
 * test swaps FirebaseAnalytics for a Robolectric shadow that records calls in a shared list.
 * Another sets a system property before the run and clears it afterwards.
 */
package com.syrefen

import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.syrefen.view.hideWithAction
import com.syrefen.view.scaleIn
import io.sentry.Breadcrumb
import io.sentry.Sentry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.zip.ZipFile

/** Part kit's jobs as the program joins them: file logging, analytics, crash reporting. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KitTest : ProgramTest() {

    /** Firebase's client as the tracker meets it: the events logged to it are kept for the test to read. */
    @Implements(FirebaseAnalytics::class)
    class RecordingFirebaseAnalytics {
        companion object {
            /**
             * Lives in the companion object, so every shadow instance and the test share one list,
             * kept across tests until cleared. A copy-on-write list can be read and printed while
             * another thread appends, without a ConcurrentModificationException.
             */
            val events = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Bundle?>>()
        }

        /**
         * Replaces FirebaseAnalytics.logEvent while the shadow is active: nothing goes to
         * Firebase, and each call is appended in call order as a name and bundle pair.
         */
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            events += name to params
        }
    }

    @Test
    fun logLinesGoToEncryptedFilesExportedAsOneArchiveForTheFeedbackEmail() {
        program().use { run ->
            run.toEvents()
            // The feedback e-mail must carry several attachments, which Android sends as
            // ACTION_SEND_MULTIPLE with the URIs in EXTRA_STREAM.
            val email = run.sendFeedback()
            check(email.action == Intent.ACTION_SEND_MULTIPLE) { "no feedback e-mail: $email" }
            // orEmpty turns a missing stream extra into an empty list, so the next check fails
            // with its own message instead of a null error; only each URI's last path segment is
            // compared.
            val attached = email.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM).orEmpty().map { it.lastPathSegment }
            check("logs.zip" in attached) { "attachments: $attached" }
            // The archive is opened from the place the program wrote it, feedback/logs.zip under
            // the first external cache directory, not from the attached URI.
            ZipFile(File(run.activity.externalCacheDirs.first(), "feedback/logs.zip")).use { zip ->
                val logs = zip.entries().toList().filter { it.name.endsWith(".log") }
                check(logs.isNotEmpty() && logs.all { it.size > 0 }) { "archive: ${zip.entries().toList()}" }
                // The app logs "Application is started" on each start; the files hold it encrypted only.
                val text = logs.joinToString("") { zip.getInputStream(it).readBytes().toString(Charsets.ISO_8859_1) }
                check("Application is started" !in text) { "log files are not encrypted" }
            }
        }
    }

    @Test
    @Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun screenAndActionEventsReachTheTrackerTheSettingsChoose() {
        // The list outlives earlier tests in the same JVM, so it is emptied before the run starts.
        RecordingFirebaseAnalytics.events.clear()
        program().use { run ->
            run.toMenu().settle(1000)
            val events = RecordingFirebaseAnalytics.events
            check(events.any { it.first == "auth_logged_in" }) { "no sign-in event: $events" }
            check(events.any { it.first == "screen_view" && it.second?.getString("screen_name") == "Menu" }) { "no menu screen: $events" }
        }
    }

    @Test
    fun withAppDebugTheLoggingTrackerLogsScreenAndActionEvents() {
        // Set before program() starts the run so the program sees it from launch; the finally
        // block clears it so later tests run without it, even after a failed check.
        System.setProperty("app.debug", "true")
        try {
            program().use { run ->
                run.toMenu().settle(1000)
                // ShadowLog keeps every android.util.Log call; only messages tagged "Analytics"
                // are kept, and matched by prefix because their arguments follow the name.
                val logged = ShadowLog.getLogs().filter { it.tag == "Analytics" }.map { it.msg }
                check(logged.any { it.startsWith("track(auth_logged_in") }) { "no sign-in event: $logged" }
                check(logged.any { it.startsWith("onScreenOpened(Menu,") }) { "no menu screen: $logged" }
            }
        } finally {
            System.clearProperty("app.debug")
        }
    }

    @Test
    fun sentryRecordsABreadcrumbOnEachScreenChange() {
        program().use { run ->
            run.toEvents()
            var crumbs = listOf<Breadcrumb>()
            // The current scope's breadcrumbs are copied out inside the callback; only the
            // "navigation" category counts.
            Sentry.configureScope { scope -> crumbs = scope.breadcrumbs.filter { it.category == "navigation" } }
            // The "to" values must equal exactly these three screens in this order, so a missing,
            // extra or repeated screen change fails the test.
            check(crumbs.map { it.data["to"] } == listOf("[Splash]", "[PrivacyPolicy]", "[Events]")) { "breadcrumbs: ${crumbs.map { it.data }}" }
        }
    }

    /** A view faded out (as the feed's scroll-up button is when clicked) scales in again to fully opaque. */
    @Test
    fun scaleInShowsAViewFadedOut() {
        program().use { run ->
            run.launch()
            val view = android.widget.TextView(run.activity).apply { text = "Scroll up" }
            (run.activity.window.decorView as android.view.ViewGroup).addView(view)
            // Lets the view be attached and laid out before any animation runs on it.
            run.settle(500)
            view.hideWithAction()
            // until polls with settles until the condition holds, failing after 5 s with the given
            // description.
            run.until("the view faded out", 5000) { view.alpha == 0f }
            view.scaleIn()
            run.until("the view scaled in", 5000) { view.isShown && view.alpha == 1f }
        }
    }
}
