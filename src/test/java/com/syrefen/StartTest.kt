package com.syrefen

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.allenex.syrefen.ui.MainActivity
import com.clean.country.R
import com.syrefen.api.content.entities.AppAdvertisement
import com.syrefen.app.AppConfig
import com.syrefen.menu.MenuKey
import com.syrefen.notifications.NotificationTag
import com.syrefen.notifications.NotificationTagStore
import com.syrefen.notifications.data.NotificationsRepository
import com.syrefen.ui.splash.SplashKey
import flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServers
import stubs.server.long

/** The start's jobs through MainActivity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest : ProgramTest() {
    @Test
    fun firstLaunchChoosesLanguageAcceptsTermsAndListsEvents() {
        program().use { run ->
            run.toEvents().waitFor("Garden Forum 2027")
        }
    }

    @Test
    fun languageChoiceMarksOnlyTheLastTappedLanguage() {
        program().use { run ->
            run.launch().click("Русский").click("English")
            // Only rows that are laid out as children of the list are inspected, so a language
            // scrolled out of view would not be counted.
            val list = run.windows().firstNotNullOf { w -> run.find(w) { it is AdapterView<*> && it.isShown } } as AdapterView<*>
            val marked = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isActivated }
                .map { row -> (run.find(row) { it is TextView } as TextView).text.toString() }
            // Tapping English after Russian must leave a single activated row, not two.
            assertEquals(listOf("English"), marked)
        }
    }

    @Test
    fun laterLaunchGoesFromTheSplashToTheCurrentEventsMenu() {
        program().use { run ->
            run.toMenu()
            run.controller.pause().stop().destroy()
            run.launch().waitFor("Exhibitors", 30000)
            val history = Flow.get(run.activity).history
            // After the relaunch the splash must have been replaced, not stacked: one entry, and
            // it is the menu.
            assertTrue("$history", history.size() == 1 && history.top<Any>() is MenuKey)
        }
    }

    @Test
    fun eventListShowsTheAdvertisement() {
        program().use { run ->
            // A build whose app settings name the platform's advertisement (this build's name none).
            RuntimeEnvironment.getApplication()
            // Touching the application above makes Robolectric create it under lazy loading before
            // the Koin context is read here.
            val koin = GlobalContext.get()
            val config = koin.get<AppConfig>()
            // A copy of the current AppConfig with the advertisement set is loaded as a new
            // single, so later lookups of AppConfig get the copy.
            koin.loadModules(listOf(module { single { config.copy(advertisement = AppAdvertisement(AppAdvertisement.Type.SYREFEN)) } }))
            run.toEvents()
            // Drains the activities started so far, so that the next read returns the one the
            // advertisement link started.
            while (shadowOf(run.activity).nextStartedActivity != null) Unit
            run.scrollToEnd().waitFor("Your event in this app").click("Run your own event with us")
            // A missing started activity gives the string "null" here and fails the comparison
            // instead of throwing.
            assertEquals(run.activity.getString(R.string.link_syrefen), shadowOf(run.activity).nextStartedActivity?.data.toString())
        }
    }

    @Test
    fun eventListSearchFindsAnEventByNameAndSaysWhenNothingMatches() {
        program().use { run ->
            run.toEvents().click("Search").waitFor("Enter the event name, its ID or your PIN")
            run.type("harbour").waitFor("Harbour Expo 2028")
            assertFalse(run.texts().toString(), run.texts().any { it.contains("Tech Week 2027") })
            run.type("Moon Congress").waitFor("No events match your search")
            assertFalse(run.texts().toString(), run.texts().any { it.contains("Harbour Expo 2028") })
        }
    }

    @Test
    fun eventDetailsHandOverToSignIn() {
        program().use { run ->
            run.toEvents().click("Tech Week 2027").waitFor("Two days of talks")
            run.click("Open").waitFor("Sign in or sign up to take part in the event.", 30000)
        }
    }

    @Test
    fun eventDetailsOpenTheRegistrationAndTakeNotInterested() {
        program().use { run ->
            run.toEvents().click("Harbour Expo 2028").waitFor("maritime trade fair")
            val tags = GlobalContext.get().get<NotificationTagStore>()
            // Reads only the first value the tag flow emits, blocking until it does.
            fun subscribed() = runBlocking { tags.observeTags().first() }.contains(NotificationTag.createEventTag(103))
            // until polls, because the tag store is updated asynchronously after the choice.
            run.click("Subscribe").click("Notify me").until { subscribed() }
            run.click("Subscribe").click("Not interested").until { !subscribed() }
            run.activity.onBackPressed()
            // "Register" hands the event's registration link to the web screen, which loads it.
            run.click("Tech Week 2027").click("Register").waitFor(servers.url + "register/techweek-2027")
            val web = run.findWebView()
            assertEquals(servers.url + "register/techweek-2027", web?.let { shadowOf(it).lastLoadedUrl })
        }
    }

    @Test
    fun feedbackIsSentFromTheEventList() {
        program().use { run ->
            run.toEvents()
            val mail = run.sendFeedback()
            assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
            assertEquals(listOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
            assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
            // The stream list must be present (!! throws otherwise), and one attachment must be
            // named info.txt.
            assertTrue(mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.any { it.lastPathSegment == "info.txt" })
        }
    }

    @Test
    fun sideMenuListsTheEventsComponentsAndOpensEach() {
        // The organisers left Anna a note: the menu offers it as her attendee info.
        servers.state.event(101)!!.attendees.first { it.long("id") == 1001L }.addProperty("personalInfo", "Your badge waits at desk 3.")
        program().use { run ->
            run.toMenu()
            // Deleting that notification id under another component leaves the Polls one.
            runBlocking { GlobalContext.get().get<NotificationsRepository>().run { save("n-1", "c101-polls"); delete("n-1", "c101-live") } }
            run.scrollTo("Polls").until { run.badgeShown("Polls") }
            assertFalse(run.scrollTo("Live").badgeShown("Live"))
            // Each item opens its component's screen, and back returns to the menu.
            val screens = linkedMapOf(
                "Schedule" to "RegularSchedule", "Speakers" to "Speakers", "Attendees" to "Attendees", "My profile" to "EditProfile", "My QR code" to "ProfileCard",
                "Attendee info" to "PersonalInfo", "Chats" to "Chats", "Meetings" to "Meetings", "Map" to "Map", "Polls" to "Polls",
                "Your opinion" to "Poll[poll=501", "Exhibitors" to "Catalog[id=701", "Quest" to "Quest[quest=801", "Courses" to "Courses",
                "Live" to "Streams"
            )
            // linkedMapOf keeps insertion order, so items are visited in the order listed; each
            // value is a prefix of the top key's toString, for example a key printed as
            // Poll[poll=501, ...] matches Poll[poll=501.
            for ((item, key) in screens) {
                // Two entries means the menu plus the opened screen.
                run.scrollTo(item).click(item).until { Flow.get(run.activity).history.size() == 2 }
                val opened = Flow.get(run.activity).history.top<Any>().toString()
                assertTrue("$item opened $opened", opened.startsWith(key))
                // Dialogs a screen shows on opening are dismissed so that back reaches the screen
                // itself.
                ShadowDialog.getShownDialogs().forEach { it.dismiss() }
                run.activity.onBackPressed()
                run.settle(500)
                // The profile editor asks before it closes.
                ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
                run.until { Flow.get(run.activity).history.top<Any>() is MenuKey }
            }
            // Opening Polls read its notifications.
            run.scrollTo("Polls").until { !run.badgeShown("Polls") }
            run.scrollTo("Exit event").click("Exit event").waitFor("Harbour Expo 2028")
        }
    }

    @Test
    fun backAndRecreationKeepTheHistory() {
        program().use { run ->
            run.toMenu().click("Exhibitors").waitFor("Northwind")
            // A recreated activity keeps the history that Flow holds.
            run.controller.recreate()
            run.waitFor("Northwind")
            // A history restored from the saved state (the process was ended meanwhile) gets the
            // splash on top, which then leads back to the screen where the user was.
            val saved = Bundle()
            run.controller.saveInstanceState(saved)
            run.controller.pause().stop().destroy()
            // setup(saved) passes the bundle into onCreate, as a restart after process death
            // would.
            run.controller = Robolectric.buildActivity(MainActivity::class.java).setup(saved)
            assertTrue(Flow.get(run.activity).history.top<Any>() is SplashKey)
            run.waitFor("Northwind", 30000)
            // Once the splash has led back, the history holds the menu and the exhibitors screen:
            // two entries.
            assertEquals(2, Flow.get(run.activity).history.size())
            // Back goes to the menu, and from the menu out of the app.
            run.activity.onBackPressed()
            run.settle()
            assertTrue(Flow.get(run.activity).history.top<Any>() is MenuKey)
            run.activity.onBackPressed()
            run.settle()
            // Back on the only remaining entry finishes the activity.
            assertTrue(run.activity.isFinishing)
        }
    }

    /** With the server out of reach and no events stored, the event list says it could not load them. */
    @Test
    fun eventListSaysWhenTheEventsCannotBeLoaded() {
        // The servers are started only to get an address and are closed at once, so every request
        // to them fails.
        ProgramRun(StandInServers.start().apply { close() }, ownsServers = false).use { run ->
            run.launch().waitFor("Русский").click("English").click("Continue")
            // The failure is reported as a toast, not as screen text, so until polls the latest
            // toast.
            run.acceptPrivacy().until("the error shown") { ShadowToast.getTextOfLatestToast() == "Unable to load the events" }
        }
    }

    /** A web guide whose archive breaks off is not shown as its page: the screen offers to load it again. */
    @Test
    fun brokenWebGuideArchiveIsNotShownAsItsPage() {
        // getValue throws if the file is not stored under this name.
        val guide = servers.state.files.getValue("web/venue-guide.zip")
        // Keeps only the first 60 bytes of the archive, with its content type unchanged.
        servers.state.storeFile("web/venue-guide.zip", guide.bytes.copyOf(60), guide.contentType)
        try {
            program().use { run ->
                run.toMenu().scrollTo("Venue guide").click("Venue guide")
                run.until("a page loaded", 30000) { run.findWebView()?.let { shadowOf(it).lastLoadedUrl } != null }
                // A page did load, but it is the blank page, not the guide.
                assertEquals("about:blank", shadowOf(run.findWebView()!!).lastLoadedUrl)
            }
        } finally {
            // Puts the original archive back even when an assertion above fails.
            servers.state.files["web/venue-guide.zip"] = guide
        }
    }

    /** Whether the menu item titled [title] shows its badge. */
    private fun ProgramRun.badgeShown(title: String): Boolean {
        // The parent of the visible title is taken as the menu row; !! throws if no visible view
        // has this exact text.
        val item = find(activity.window.decorView) { it is TextView && it.isShown && it.text == title }!!.parent as View
        // The badge id is looked up by name at run time; a row without such a view makes
        // findViewById return null and this line throw.
        return item.findViewById<View>(activity.resources.getIdentifier("badgeView", "id", activity.packageName)).isShown
    }

    private fun ProgramRun.scrollToEnd(): ProgramRun {
        // Scrolls to the last adapter position, for example position 11 for 12 items; a list with
        // no adapter is sent to position 0.
        lists().forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
        settle(500)
        return this
    }
}
