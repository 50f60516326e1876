package com.syrefen

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.long
import stubs.server.str

/** Part social's jobs (issue 10): chats and feeds through MainActivity, signed in, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SocialTest : ProgramTest() {
    private val techWeek get() = servers.state.events.first { it.publicId == "techweek-2027" }

    /** The feed opens natively only with the NativeFeeds preview on, as the features screen sets it. */
    private fun ProgramRun.withNativeFeeds(): ProgramRun {
        runBlocking { FeaturePreview.NativeFeeds.setEnabled(RuntimeEnvironment.getApplication(), true) }
        return this
    }

    /** Clicks the view with id [idName] in the row that shows [text]. */
    private fun ProgramRun.clickIn(text: String, idName: String): ProgramRun {
        waitFor(text)
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        var row: View? = windows().reversed().firstNotNullOf { w -> find(w) { it is TextView && it.isShown && it.text.toString() == text } }
        while (row != null && row.findViewById<View>(id) == null) row = row.parent as? View
        checkNotNull(row) { "no $idName near \"$text\"" }.findViewById<View>(id).performClick()
        settle(500)
        return this
    }

    /** Settles until [condition] holds on the server's side. */
    private fun ProgramRun.until(what: String, timeoutMillis: Long = 20000, condition: () -> Boolean): ProgramRun {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "$what: not so after ${timeoutMillis / 1000} s; the screen shows: ${texts()}" }
            settle(200)
        }
        return this
    }

    @Test
    fun feedThemesPostsLikedSentAndDeleted() {
        program().use { run ->
            run.withNativeFeeds().toMenu().click("News feed")
            run.waitFor("Chatter").click("Announcements")
            run.clickIn("Welcome to Tech Week! Badges are at the entrance.", "likeButton")
            run.until("Eva's post liked") { 1001L in techWeek.postLikes[9101L].orEmpty() }
            run.type("See you at the venue")
            run.find(run.activity.window.decorView) { it.id == com.syrefen.feeds.ViewIds.sendButton }!!.performClick()
            run.waitFor("See you at the venue")
            run.until("post stored") { techWeek.posts.any { it.str("text") == "See you at the venue" && it.long("authorId") == 1001L } }
            run.clickIn("See you at the venue", "deleteButton").click("Delete")
            run.until("post deleted") { techWeek.posts.first { it.str("text") == "See you at the venue" }.str("deletedAt") != null }
        }
    }

    @Test
    fun postedLinkShowsItsPreview() {
        program().use { run ->
            run.withNativeFeeds().toMenu().click("News feed")
            run.waitFor("Chatter").click("Announcements")
            run.type("Venue guide: ${servers.url}pages/techweek-venue.html")
            run.find(run.activity.window.decorView) { it.id == com.syrefen.feeds.ViewIds.sendButton }!!.performClick()
            run.waitFor("Riverside Hall: the venue guide", 30000)
        }
    }
}
