package com.syrefen

import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import app.menu.MenuLogoView
import com.allenex.syrefen.ui.MainActivity
import com.azure.notifications.NotificationHub
import com.clean.country.R
import com.google.firebase.messaging.RemoteMessage
import com.syrefen.notifications.NotificationsReceiver
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.StandInServers
import java.util.concurrent.TimeUnit

/** The start's services: push notifications, in-app links, event branding, foreground and background. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartServicesTest : ProgramTest() {

    /** The paths of the requests that reached the stand-in servers since the last call. */
    private fun requests(): List<String> {
        // The MockWebServer sits in a private field of StandInServers, so it is read by
        // reflection; renaming that field makes this throw NoSuchFieldException.
        val server = StandInServers::class.java.getDeclaredField("server").apply { isAccessible = true }.get(servers) as MockWebServer
        // A zero timeout makes takeRequest return null as soon as the queue is empty, which ends
        // the sequence; the requests taken are removed, so a second call right away returns an
        // empty list.
        return generateSequence { server.takeRequest(0, TimeUnit.MILLISECONDS) }.map { it.path.orEmpty() }.toList()
    }

    @Test
    fun pushMessageShownOpensItsPollAndRegistersWithTheHub() {
        program().use { run ->
            run.toMenu()
            val receiver = Robolectric.buildService(NotificationsReceiver::class.java).create().get()
            receiver.onNewToken("push-token-1")
            receiver.onMessageReceived(RemoteMessage(bundleOf(
                "id" to "push-1", "type" to "poll", "message" to "A new poll is open",
                "pollInfo" to """{"id":501,"uuid":"poll-501"}""",
                "extra" to """{"eventId":101,"componentId":"c101-polls"}"""
            )))
            run.settle()
            val shown = shadowOf(run.activity.getSystemService(NotificationManager::class.java)).allNotifications
            // single throws if no notification, or more than one, carries this text, so a
            // duplicate notification fails the test too.
            val notification = shown.single { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT) == "A new poll is open" }
            // The PendingIntent's saved intent is replayed twice: once into the live activity,
            // then as the launch intent of a new one.
            val opened = shadowOf(notification.contentIntent).savedIntent
            run.controller.newIntent(opened)
            run.waitFor("Will you come again?")
            // Opened when the app is not running: the notification launches MainActivity.
            run.controller.pause().stop().destroy()
            run.controller = Robolectric.buildActivity(MainActivity::class.java, opened).setup()
            run.waitFor("Will you come again?", 30000)
            // The subscription retries every 30 s: the token and the tags reach the hub by the next try.
            val end = System.currentTimeMillis() + 40000
            // The loop is bounded by wall-clock time, 40 s against the 30 s retry, and each turn
            // settles the run for 500 ms so that retries can happen.
            while (NotificationHub.getRegisteredToken() != "push-token-1") {
                check(System.currentTimeMillis() < end) { "token registered: ${NotificationHub.getRegisteredToken()}" }
                run.settle(500)
            }
            // containsAll lets the hub hold other tags besides these three.
            check(NotificationHub.getRegisteredTags().containsAll(listOf("event-101", "u-1001", "platform-android"))) { "tags registered: ${NotificationHub.getRegisteredTags()}" }
            // A refreshed token, the tags unchanged, reaches the hub by the next try too.
            receiver.onNewToken("push-token-2")
            val refreshed = System.currentTimeMillis() + 40000
            while (NotificationHub.getRegisteredToken() != "push-token-2") {
                check(System.currentTimeMillis() < refreshed) { "refreshed token registered: ${NotificationHub.getRegisteredToken()}" }
                run.settle(500)
            }
        }
    }

    @Test
    fun linkInTheEventDescriptionOpensTheWebScreen() {
        program().use { run ->
            run.toEvents().click("Tech Week 2027").waitFor("How to get there")
            // Only the first window holding the description is used; firstNotNullOf throws if no
            // window has it.
            val description = run.windows().firstNotNullOf { w -> run.find(w) { it is TextView && it.text.contains("How to get there") } } as TextView
            (description.text as Spanned).getSpans(0, description.text.length, ClickableSpan::class.java).single().onClick(description)
            run.settle(2000)
            val web = run.findWebView()
            check(web != null && shadowOf(web).lastLoadedUrl == "https://techweek.example/venue") { "the web screen loaded ${web?.let { shadowOf(it).lastLoadedUrl }}: ${run.texts()}" }
        }
    }

    @Test
    fun appLinkInACatalogTextOpensItsPoll() {
        program().use { run ->
            run.toMenu().click("Exhibitors").waitFor("Northwind").click("Northwind").waitFor("Rate the fair")
            val text = run.windows().firstNotNullOf { w -> run.find(w) { it is TextView && it.isShown && it.text.contains("Rate the fair") } } as TextView
            (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
            run.waitFor("Will you come again?")
        }
    }

    @Test
    fun eventBrandingTintsTheMenuIconsAndShowsItsBackgroundAndLogo() {
        program().use { run ->
            run.toMenu().settle(2000)
            // generateSequence with a null next function yields at most one icon per window: the
            // first visible menuIcon, or nothing when find returns null.
            val icons = run.windows().flatMap { w -> generateSequence(run.find(w) { it.id == R.id.menuIcon && it.isShown }) { null } }
            val icon = icons.first() as ImageView
            check(ImageViewCompat.getImageTintList(icon)?.defaultColor == 0xFF1E6FD9.toInt()) { "menu icon tint: ${ImageViewCompat.getImageTintList(icon)}" }
            // The event's background (its dominant colour, then its image) stands behind the screens, and its logo tops the menu,
            // both images fetched from the event's files.
            val background = run.activity.findViewById<ImageView>(R.id.mainBackgroundView)
            run.until("the event's background image shown") { background.drawable != null }
            // The solid colour is the view's background, while the image is its drawable, so both
            // can be checked on the same view.
            check((background.background as? ColorDrawable)?.color == 0xFF20324A.toInt()) { "background: ${background.background}" }
            val logo = run.find(run.activity.window.decorView) { it is MenuLogoView }!!.findViewById<ImageView>(R.id.image)
            run.until("the event's logo shown") { logo.isShown && logo.drawable != null }
            val paths = requests()
            // requests() here also holds everything since the run began, because this test never
            // drained the queue before.
            check(listOf("/images/techweek/background.png", "/images/techweek/logo.png").all { it in paths }) { "requests: $paths" }
        }
    }

    @Test
    fun foregroundServicesStopInTheBackgroundAndStartAgain() {
        // Each entry is a path prefix, so query strings or sub-paths after it still count.
        val foregroundOnly = listOf("/api/mobile/favorites", "/api/mobile/polls/all", "/api/mobile/metrics/user", "/api/mobile/socialNetworkFeeds/lastPostDates")
        // filter keeps the order of foregroundOnly whatever order the requests came in, so the
        // equality check below needs every prefix to be seen at least once.
        fun synced(paths: List<String>) = foregroundOnly.filter { prefix -> paths.any { it.startsWith(prefix) } }
        program().use { run ->
            run.toMenu().settle(3000)
            // Drops the start-up traffic, so that the next drain holds only what happened while
            // stopping.
            requests()
            run.controller.pause().stop()
            run.settle(2000)
            // Requests sent while stopping, within this 2 s grace, are discarded; only the
            // following 5 s must be free of foreground syncs.
            requests()
            run.settle(5000)
            check(synced(requests()).isEmpty()) { "syncs while in the background" }
            run.controller.start().resume()
            run.settle(3000)
            val synced = synced(requests())
            check(synced == foregroundOnly) { "foreground syncs after coming back: $synced" }
        }
    }
}
