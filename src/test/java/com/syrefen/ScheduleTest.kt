package com.syrefen

import android.app.AlarmManager
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.KeyEvent
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.syrefen.favorites.FavoritesAlarmsReceiver
import com.syrefen.ui.widget.AttendeeItemView
import androidx.appcompat.widget.Toolbar
import com.clean.country.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/** Part schedule's jobs through MainActivity, signed in, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScheduleTest : ProgramTest() {
    private val techWeek get() = servers.state.events.first { it.publicId == "techweek-2027" }

    /** Settles until no visible text contains [text]. */
    private fun ProgramRun.waitGone(text: String): ProgramRun {
        val end = System.currentTimeMillis() + 15000
        while (texts().any { it.contains(text) }) {
            check(System.currentTimeMillis() < end) { "\"$text\" still shown: ${texts()}" }
            settle(200)
        }
        return this
    }

    /** Runs an item of the shown session toolbar's menu, as a tap on it does. */
    private fun ProgramRun.menuAction(id: Int): ProgramRun {
        val bar = windows().firstNotNullOf { w -> find(w) { it is Toolbar && it.isShown && it.menu.findItem(id) != null } } as Toolbar
        bar.menu.performIdentifierAction(id, 0)
        settle(1000)
        return this
    }

    /** Anna signed in, the schedule opened from the menu on its first day. */
    private fun ProgramRun.toSchedule(): ProgramRun = toMenu().click("Schedule").waitFor("Opening keynote")

    @Test
    fun regularScheduleShowsDaysLocationsAndMySchedule() {
        program().use { run ->
            // Two days take the long form of their weekday under their number.
            run.toSchedule().waitFor("My schedule").waitFor("THURSDAY")
            run.click("Room B").waitFor("Testing without mocks").waitGone("Opening keynote")
            run.click("All locations").waitFor("Opening keynote").waitFor("Coffee break")
            run.click("11").waitFor("Kotlin workshop").waitGone("Opening keynote")
        }
    }

    @Test
    fun endlessScheduleOpensADayFromItsCalendar() {
        val settings = techWeek.settings.getAsJsonArray("components")
            .map { it.asJsonObject }.first { it.get("type").asString == "Schedule" }.getAsJsonObject("settings")
        settings.addProperty("club", true)
        try {
            program().use { run ->
                run.toSchedule().clickId(R.id.currentMonthView).settle(1000)
                run.click("11").waitFor("Kotlin workshop")
                // Opened again, the calendar still shows its days, and a day picked closes it.
                run.clickId(R.id.currentMonthView).until("the calendar's days shown") { "10" in run.texts() }
                run.click("10").until("the calendar closed") { "10" !in run.texts() }
            }
        } finally {
            settings.addProperty("club", false)
        }
    }

    @Test
    fun searchFindsSessionsByTitleAndTagAndSaysWhenNothingMatches() {
        program().use { run ->
            run.toSchedule().click("Search")
            run.type("keynote").waitFor("Opening keynote").waitGone("Testing without mocks")
            run.type("Hands-on").waitFor("Kotlin workshop").waitGone("Opening keynote")
            run.type("zzzz").waitFor("No sessions match your search")
        }
    }

    @Test
    fun sessionDetailsShowInfoAddToCalendarAndFavourite() {
        program().use { run ->
            run.toSchedule().click("Opening keynote")
            run.waitFor("Keynote").waitFor("Main hall")
            // The speaker's row (its names are drawn, not texts) opens her profile.
            run.windows().firstNotNullOf { w -> run.find(w) { it is AttendeeItemView && it.isShown } }.performClick()
            run.waitFor("Talks about architecture.")
            run.activity.onBackPressed()
            run.waitFor("Main hall")
            // The attachments come last, below the session's rows.
            run.scrollTo("Slides")
            run.menuAction(R.id.menu_item_add_to_calendar)
            val calendar = shadowOf(run.activity).nextStartedActivity
            check(calendar.action == Intent.ACTION_INSERT && calendar.getStringExtra("title") == "Opening keynote") { "started: $calendar" }
            run.menuAction(R.id.menu_item_favorite).waitFor("Add to your calendar?").click("Not now")
            run.activity.onBackPressed()
            run.waitFor("Coffee break")
        }
    }

    /** A session's attachment, once downloaded, opens in a viewer when tapped again. */
    @Test
    @Config(shadows = [DataTest.SystemDownloadManager::class])
    fun aDownloadedAttachmentOpensWhenTappedAgain() {
        program().use { run ->
            run.toSchedule().click("Opening keynote").scrollTo("Slides").click("Slides")
            // The system fetches it (its first request, id 0).
            val system = Shadow.extract<DataTest.SystemDownloadManager>(run.activity.getSystemService(DownloadManager::class.java))
            run.until("the download queued") { system.requestCount == 1 }
            system.mediaTypes[0] = "application/pdf"
            Shadow.extract<ShadowDownloadManager.ShadowRequest>(system.getRequest(0)).status = DownloadManager.STATUS_SUCCESSFUL
            run.waitFor("Downloaded")
            // The device has a PDF viewer.
            val viewer = android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.example.pdf"; name = "org.example.pdf.View" }
            }
            val file = android.net.Uri.parse("content://downloads/all_downloads/0")
            shadowOf(run.activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setDataAndType(file, "application/pdf"), viewer)
            while (shadowOf(run.activity).nextStartedActivity != null) Unit
            run.click("Slides").until("the viewer chosen") {
                shadowOf(run.activity).peekNextStartedActivity()?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data == file
            }
        }
    }

    @Test
    fun tagFiltersNarrowTheScheduleAfterConfirming() {
        program().use { run ->
            run.toSchedule().clickId(R.id.action_button)
            run.waitFor("Choose the tags").click("Engineering").click("Show sessions (1)")
            run.waitFor("Testing without mocks").waitGone("Opening keynote")
        }
    }

    @Test
    fun aTagAndALocationShowTheirSessions() {
        program().use { run ->
            run.toSchedule().click("11").click("Kotlin workshop").click("Engineering")
            run.waitFor("Testing without mocks").waitFor("10:00 AM – 12:00 PM, Room B")
            // The terrace has no map or pin: its row opens the sessions held there.
            run.click("Testing without mocks").scrollTo("Terrace").click("Terrace")
            run.waitFor("10:30 AM – 11:30 AM").waitGone("Kotlin workshop").waitGone("Opening keynote")
        }
    }

    @Test
    fun questionsSyncedAskedLikedUnlikedAndOnesOwnDeleted() {
        val questions = techWeek.questions
        val asked = "How long is the keynote?"
        // Anna asked earlier, and Boris asked before she opens the session: the count sync brings both to the tab's badge.
        synchronized(servers.state) {
            listOf(
                """{"id": 7002, "sessionId": 3001, "message": "Will the slides be shared?", "date": "${java.time.Instant.now().minusSeconds(60)}", "attendeeId": 1001, "anonymous": false, "approved": true}""",
                """{"id": 7001, "sessionId": 3001, "message": "Is there a recording?", "date": "${java.time.Instant.now()}", "attendeeId": 1002, "anonymous": false, "approved": true}"""
            ).forEach { questions += com.google.gson.JsonParser.parseString(it).asJsonObject }
        }
        fun likes() = synchronized(servers.state) { techWeek.questionLikes[7001L].orEmpty().toSet() }
        try { program().use { run ->
            run.toSchedule().click("Opening keynote").waitFor("Questions")
            run.until("the new questions' badge") { run.texts().contains("2") }
            run.click("Questions").waitFor("Is there a recording?").waitFor("Will the slides be shared?")
            // Boris's question comes first, the newest.
            run.clickId(R.id.likeView).until("liked") { likes() == setOf(1001L) }
            run.clickId(R.id.likeView).until("unliked") { likes().isEmpty() }
            // Only her own question can be deleted.
            run.clickId(R.id.deleteView).click("Delete")
            run.until("deleted") { synchronized(servers.state) { questions.none { it.get("id").asLong == 7002L } } }
            // She asks under her name: the anonymous toggle turned off holds when the tab opens again.
            run.clickId(R.id.anonymousButton).back().click("Opening keynote").click("Questions")
            run.type(asked).clickId(R.id.sendButton)
            run.until("asked") { synchronized(servers.state) { questions.any { it.get("message").asString == asked && it.get("attendeeId").asLong == 1001L && !it.get("anonymous").asBoolean } } }
            run.until("listed") { run.lists().any { l -> run.find(l) { it is TextView && it !is EditText && it.isShown && it.text.toString() == asked } != null } }
        } } finally {
            synchronized(servers.state) { questions.removeIf { it.get("id").asLong in setOf(7001L, 7002L) || it.get("message").asString == asked } }
        }
    }

    @Test
    fun sessionPollsAndRating() {
        try { program().use { run ->
            // The running poll is marked in progress.
            run.toSchedule().click("Testing without mocks").click("Polls").waitFor("In progress").click("Quick test").waitFor("Unit test")
            // Back on the session's polls, the poll opens again; back on the keynote from its location, so does its rating.
            run.back().click("Quick test").waitFor("Unit test")
            run.back().back().click("Opening keynote").click("Main hall").back().scrollTo("Rate this session").click("Rate this session")
            run.waitFor("Keynote rating")
            // Finish waits for the stars: four given from the keyboard, as a tap on the fourth star would.
            val stars = run.windows().firstNotNullOf { w -> run.find(w) { it is RatingBar && it.isShown } }
            repeat(4) { stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
            run.click("Finish")
            run.until("the rating stored") { synchronized(servers.state) { 1001L to 502L in techWeek.completedPolls } }
        } } finally {
            synchronized(servers.state) { techWeek.completedPolls -= 1001L to 502L }
        }
    }

    @Test
    fun favouritesSyncedAndTheirReminderNotifies() {
        // Anna marked the workshop a favourite on another device.
        synchronized(servers.state) {
            techWeek.favorites += com.google.gson.JsonParser.parseString(
                """{"id": "f-7001", "attendeeId": 1001, "entityId": 3004, "type": "session", "updatedAt": "${java.time.Instant.now()}"}"""
            ).asJsonObject
        }
        try { program().use { run ->
            run.toSchedule().click("My schedule").waitFor("Kotlin workshop")
            val app = run.activity.application
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            fun reminder() = alarms.scheduledAlarms.firstOrNull {
                shadowOf(it.operation).savedIntent.component?.className == FavoritesAlarmsReceiver::class.java.name
            }
            run.until("the favourite's reminder") { reminder() != null }
            reminder()!!.operation!!.send()
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            run.until("the reminder's notification") {
                notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Kotlin workshop starts soon" }
            }
        } } finally {
            synchronized(servers.state) { techWeek.favorites.removeIf { it.get("id").asString == "f-7001" } }
        }
    }
}
