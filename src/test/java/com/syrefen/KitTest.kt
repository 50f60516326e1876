package com.syrefen

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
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
import org.robolectric.shadows.ShadowLog
import java.io.File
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

    /** Clicks the item showing [text] in the popup window over the activity (the menu that PopupMenu shows). */
    private fun ProgramRun.clickInPopup(text: String) {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        var view = roots.reversed().firstNotNullOfOrNull { root -> find(root) { it is TextView && it.isShown && it.text.toString() == text } }
        checkNotNull(view) { "no popup shows \"$text\"" }
        while (view != null) {
            val list = view.parent as? AdapterView<*>
            if (list != null) {
                list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)))
                return
            }
            view = view.parent as? View
        }
        error("\"$text\" is in no list")
    }

    @Test
    fun logLinesGoToEncryptedFilesExportedAsOneArchiveForTheFeedbackEmail() {
        program().use { run ->
            run.toEvents()
            // The feedback menu opens on a touch of the search button held for more than 4 s.
            val search = run.activity.findViewById<View>(R.id.searchButton)
            search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            run.settle(4500)
            search.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_UP, 0f, 0f, 0))
            run.settle(500)
            run.clickInPopup("Send feedback")
            // The logs are archived before the e-mail starts.
            var email: Intent? = null
            val end = System.currentTimeMillis() + 60000
            while (email == null && System.currentTimeMillis() < end) {
                run.settle(500)
                email = generateSequence { shadowOf(run.activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SEND_MULTIPLE }
            }
            check(email?.action == Intent.ACTION_SEND_MULTIPLE) { "no feedback e-mail: $email" }
            val attached = email.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM).orEmpty().map { it.lastPathSegment }
            check("logs.zip" in attached) { "attachments: $attached" }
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
        System.setProperty("app.debug", "true")
        try {
            program().use { run ->
                run.toMenu().settle(1000)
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
            Sentry.configureScope { scope -> crumbs = scope.breadcrumbs.filter { it.category == "navigation" } }
            check(crumbs.map { it.data["to"] } == listOf("[Splash]", "[PrivacyPolicy]", "[Events]")) { "breadcrumbs: ${crumbs.map { it.data }}" }
        }
    }
}
