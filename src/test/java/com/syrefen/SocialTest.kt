package com.syrefen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.encodeUtf8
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

    /**
     * Another attendee's chat app: a websocket session on the stand-in chat server, signed in with the
     * attendee's chat password; [calls] are (method, params) pairs, and their results come back in order.
     */
    private fun chatAs(attendeeId: Long, vararg calls: Pair<String, String>): List<JsonObject> {
        val replies = LinkedBlockingQueue<String>()
        val socket = OkHttpClient().newWebSocket(Request.Builder().url("${servers.url}websocket").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { replies += text }
        })
        try {
            socket.send("""{"msg":"connect","version":"1","support":["1"]}""")
            val digest = "chat-$attendeeId".encodeUtf8().sha256().hex()
            val all = listOf("login" to """[{"user":{"username":"$attendeeId"},"password":{"digest":"$digest","algorithm":"sha-256"}}]""") + calls
            return all.mapIndexed { index, (method, params) ->
                socket.send("""{"msg":"method","method":"$method","id":"c$index","params":$params}""")
                var reply: JsonObject
                do {
                    reply = JsonParser.parseString(checkNotNull(replies.poll(10, TimeUnit.SECONDS)) { "no reply to $method" }).asJsonObject
                } while (reply.get("id")?.asString != "c$index")
                check(!reply.has("error")) { "$method: $reply" }
                reply
            }.drop(1)
        } finally {
            socket.close(1000, null)
        }
    }

    /** The chat list's row (its RecyclerView child) that shows [title]. */
    private fun ProgramRun.chatRow(title: String): View {
        waitFor(title, 40000)
        var row: View = windows().firstNotNullOf { w -> find(w) { it is TextView && it.isShown && it.text.toString() == title } }
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun chatListShowsRoomsWithLastMessageAndUnread() {
        program().use { run ->
            run.toMenu().click("Chats")
            run.chatRow("Boris Carlsen")
            run.waitFor("Shall we meet at the coffee break?").waitFor("Workshop crew")
            // A message from Boris makes the room unread; its indicator shows.
            chatAs(1002, "sendMessage" to """[{"rid":"d-1001-1002","msg":"Are you there?"}]""")
            run.waitFor("Are you there?", 30000)
            val unread = run.activity.resources.getIdentifier("divider", "id", run.activity.packageName)
            check(run.chatRow("Boris Carlsen").findViewById<View>(unread).visibility == View.VISIBLE) { "no unread indicator" }
        }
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

    @Test
    fun chatSyncBringsANewRoomAndItsMessage() {
        program().use { run ->
            run.toMenu().click("Chats")
            run.waitFor("Boris Carlsen", 40000)
            val rid = chatAs(1006, "createDirectMessage" to """["1001"]""").single().getAsJsonObject("result").get("rid").asString
            chatAs(1006, "sendMessage" to """[{"rid":"$rid","msg":"Hello from Frank"}]""")
            run.waitFor("Frank Gustafsson", 30000).waitFor("Hello from Frank")
        }
    }
}
