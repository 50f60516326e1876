/*
 * Drives the program's chat and news-feed screens under Robolectric, against the servers that
 * ProgramTest starts once for the class. Each test starts a fresh run with program() and acts on
 * the views it finds. The helpers find rows, click views inside a row, swipe a row and type key by
 * key. chatAs opens a separate OkHttp websocket session to act as another attendee, and
 * roomMessages reads a room's history through it. The servers outlive each test, so tests that
 * change servers.state lock on it and put it back in finally blocks or at their end. Feature
 * previews are switched on through FeaturePreview before the screens that read them are opened.
 */
package com.syrefen

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import org.robolectric.Shadows.shadowOf
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.syrefen.notifications.NotificationsReceiver
import org.robolectric.Robolectric
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.syrefen.chats.ui.chat.messages.MessageDetailsView.RepliedMessage
import com.syrefen.downloader.FileDownloader
import kotlinx.coroutines.flow.MutableStateFlow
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.encodeUtf8
import stubs.server.long
import stubs.server.obj
import stubs.server.objects
import stubs.server.str

/** Part social's jobs: chats and feeds through MainActivity, signed in, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SocialTest : ProgramTest() {
    /**
     * Looked up again on every access, so it always reads the current event object in
     * servers.state; first throws NoSuchElementException if no event has this public id.
     */
    private val techWeek get() = servers.state.events.first { it.publicId == "techweek-2027" }

    /** The feed opens natively only with the NativeFeeds preview on, as the features screen sets it. */
    private fun ProgramRun.withNativeFeeds(): ProgramRun {
        // runBlocking waits for the preview to be stored before the caller goes on to open the
        // feed.
        runBlocking { FeaturePreview.NativeFeeds.setEnabled(RuntimeEnvironment.getApplication(), true) }
        return this
    }

    /** Clicks the view with id [idName] in the row that shows [text]. */
    private fun ProgramRun.clickIn(text: String, idName: String): ProgramRun {
        // Waiting first means the text's row exists before the view tree is searched for it.
        waitFor(text)
        // The id is resolved by resource name at run time, so a caller passes names such as
        // likeButton or deleteButton, not R ids.
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        // reversed() searches windows() from its last entry, so a later window's match wins over
        // an earlier one; firstNotNullOf throws if no window shows the text.
        var row: View? = windows().reversed().firstNotNullOf { w -> find(w) { it is TextView && it.isShown && it.text.toString() == text } }
        // Climbs from the text view to the nearest ancestor that contains the id. A parent that is
        // not a View, such as the view root, ends the walk with null.
        while (row != null && row.findViewById<View>(id) == null) row = row.parent as? View
        // A null row means no ancestor up to the root held the id, and the check fails with the
        // id's name and the text.
        checkNotNull(row) { "no $idName near \"$text\"" }.findViewById<View>(id).performClick()
        // Gives the click's work time to run before the next step reads the screen.
        settle(500)
        return this
    }

    /**
     * Another attendee's chat app: a websocket session on the stand-in chat server, signed in with the
     * attendee's chat password; [calls] are (method, params) pairs, and their results come back in order.
     */
    private fun chatAs(attendeeId: Long, vararg calls: Pair<String, String>): List<JsonObject> {
        // OkHttp calls the listener on its own thread; the blocking queue hands each text frame to
        // the test thread, which waits on it in poll.
        val replies = LinkedBlockingQueue<String>()
        // servers.url is used as a prefix with no added slash, so it has to end in one.
        val socket = OkHttpClient().newWebSocket(Request.Builder().url("${servers.url}websocket").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { replies += text }
        })
        try {
            // The connect message goes first, before any method call on the session.
            socket.send("""{"msg":"connect","version":"1","support":["1"]}""")
            // The login digest is the SHA-256 hex of the text "chat-" followed by the id. For
            // example, attendee 1002 logs in with the digest of "chat-1002".
            val digest = "chat-$attendeeId".encodeUtf8().sha256().hex()
            // Login is put first so that every later call runs signed in; drop(1) below removes
            // its reply, leaving one result per entry of calls.
            val all = listOf("login" to """[{"user":{"username":"$attendeeId"},"password":{"digest":"$digest","algorithm":"sha-256"}}]""") + calls
            // Each call gets the id "c" plus its index, with login as c0. Calls are sent one at a
            // time, each only after the previous reply has come.
            return all.mapIndexed { index, (method, params) ->
                socket.send("""{"msg":"method","method":"$method","id":"c$index","params":$params}""")
                // Frames with other ids, or with none, are read and skipped until the reply to
                // this call's id arrives.
                var reply: JsonObject
                do {
                    // poll waits up to 10 seconds; a null frame fails with the method's name
                    // rather than hanging.
                    reply = JsonParser.parseString(checkNotNull(replies.poll(10, TimeUnit.SECONDS)) { "no reply to $method" }).asJsonObject
                } while (reply.get("id")?.asString != "c$index")
                // A reply carrying an error field fails the test and shows the whole reply.
                check(!reply.has("error")) { "$method: $reply" }
                reply
            }.drop(1)
        } finally {
            // In finally, the socket is closed with the normal closure code 1000 even when a call
            // failed.
            socket.close(1000, null)
        }
    }

    /** The chat list's row (its RecyclerView child) that shows [title]. */
    private fun ProgramRun.chatRow(title: String): View {
        // The title is waited for with a longer limit than the default before the tree is
        // searched.
        waitFor(title, 40000)
        // firstNotNullOf throws if no window shows a view with exactly this text.
        var row: View = windows().firstNotNullOf { w -> find(w) { it is TextView && it.isShown && it.text.toString() == title } }
        // Climbs to the direct child of the RecyclerView, which is the list's item view. The cast
        // throws if the walk reaches a parent that is not a View.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /**
     * Anna's chats opened from the menu, then the room of row [title]: it is open when [message] shows, or, with
     * none given (another test may have left newer messages in the room), when any of its messages does.
     */
    private fun ProgramRun.openChat(title: String, message: String? = null): ProgramRun {
        // Opens the chat list from the menu each time, so callers start from the main screen.
        toMenu().click("Chats")
        chatRow(title).performClick()
        // Polls for up to 30 seconds.
        until("$title's chat open", 30000) {
            // With no message given, any shown view with the messageText id counts as proof that
            // the room is open.
            if (message != null) messageShows(message) else windows().any { w -> find(w) { it.id == id("messageText") && it.isShown } != null }
        }
        return this
    }

    /** Who has yet to answer, and who declined, the invitation to direct room [rid], as the chat server keeps it. */
    private fun invitation(rid: String) = synchronized(servers.state) {
        // Read under the servers.state lock, which tests also take when they change that state.
        // first throws if no room has this rid.
        techWeek.chatRooms.first { it.str("rid") == rid }.let { room ->
            fun ids(name: String) = room.getAsJsonArray(name)?.map { it.asLong }.orEmpty()
            // Returns (pending, declined). Once the invitation is accepted both are empty; once
            // attendee 1001 declines, pending is empty and declined is [1001].
            ids("pending") to ids("declined")
        }
    }

    /**
     * An invitation accepted on one direct room and declined on another, each checked in the
     * server state and on screen.
     */
    @Test
    fun directChatInvitationAcceptedAndAnotherDeclined() {
        try {
            program().use { run ->
                run.openChat("Clara Dahl", "Hi Anna, may I ask about your talk?")
                // Accepting clears attendee 1001 from pending without adding it to declined.
                run.click("Accept")
                run.until("the acceptance stored") { invitation("d-1001-1003") == (emptyList<Long>() to emptyList<Long>()) }
                // Accepted: the Accept button is gone and the send button shows.
                run.until("the input shown in place of the invitation") {
                    "Accept" !in run.texts() && run.find(run.activity.window.decorView) { it.id == run.id("send_button") }?.isShown == true
                }
                // Back on the chat list to open the second invitation.
                run.back()
                run.chatRow("David Eklund").performClick()
                run.until("David's chat open", 30000) { run.messageShows("Anna, could you test our app?") }
                run.click("Decline")
                // Declining moves attendee 1001 from pending to declined.
                run.until("the refusal stored") { invitation("d-1001-1004") == (emptyList<Long>() to listOf(1001L)) }
                // isShown != true also holds when no send_button exists at all.
                run.until("neither invitation nor input shown") {
                    "Decline" !in run.texts() && run.find(run.activity.window.decorView) { it.id == run.id("send_button") }?.isShown != true
                }
            }
        } finally {
            // Both rooms go back to pending [1001] with nothing declined, so later runs find the
            // invitations unanswered.
            synchronized(servers.state) {
                techWeek.chatRooms.filter { it.str("rid") in setOf("d-1001-1003", "d-1001-1004") }.forEach {
                    it.add("pending", JsonParser.parseString("[1001]"))
                    it.add("declined", com.google.gson.JsonArray())
                }
            }
        }
    }

    /**
     * The chat list shows its rooms with their last messages, and a room turns unread when another
     * attendee writes.
     */
    @Test
    fun chatListShowsRoomsWithLastMessageAndUnread() {
        program().use { run ->
            run.toMenu().click("Chats")
            run.chatRow("Boris Carlsen")
            run.waitFor("Shall we meet at the coffee break?").waitFor("Workshop crew")
            // A message from Boris makes the room unread; its indicator shows.
            chatAs(1002, "sendMessage" to """[{"rid":"d-1001-1002","msg":"Are you there?"}]""")
            // The new message reaches the list through the program's chat sync, so the wait is
            // longer than the default.
            run.waitFor("Are you there?", 30000)
            // In a chat row, the unread indicator is the view whose resource name is divider.
            val unread = run.activity.resources.getIdentifier("divider", "id", run.activity.packageName)
            // chatRow looks the row up again, since the list may have rebound its rows after the
            // new message.
            check(run.chatRow("Boris Carlsen").findViewById<View>(unread).visibility == View.VISIBLE) { "no unread indicator" }
            // The unavailable panel must stay hidden once the list has loaded.
            check(!run.unavailablePanelShown()) { "the unavailable panel shown over the loaded list" }
        }
    }

    /** Whether the chat list's unavailable panel shows. */
    private fun ProgramRun.unavailablePanelShown() = find(activity.window.decorView) { it.id == id("unavailable") }?.isShown == true

    /** The chat server not ready yet, as the feature-status preview reads it: the chat list shows its unavailable panel. */
    @Test
    fun chatListNotReadyShowsItsUnavailablePanel() {
        // Setting the chat status to notReady in the server state is what makes the chat list show
        // its panel.
        synchronized(servers.state) { techWeek.featureStatuses.addProperty("chat", "notReady") }
        try {
            program().use { run ->
                runBlocking { FeaturePreview.FeatureStatuses.setEnabled(RuntimeEnvironment.getApplication(), true) }
                run.toMenu().click("Chats")
                // The panel is found by its resource id name on the whole decor view.
                run.until("the unavailable panel shown") { run.unavailablePanelShown() }
            }
        } finally {
            // Puts the chat status back to ready for the other tests.
            synchronized(servers.state) { techWeek.featureStatuses.addProperty("chat", "ready") }
        }
    }

    /**
     * Feed themes open, and a post is liked, sent and deleted, each checked in the server state.
     */
    @Test
    fun feedThemesPostsLikedSentAndDeleted() {
        program().use { run ->
            run.withNativeFeeds().toMenu().click("News feed")
            // Opens one theme, then goes back to the theme list before opening another.
            run.click("Chatter").waitFor("Lunch at the food trucks, anyone?").back()
            run.waitFor("Chatter").click("Announcements")
            // Taps the like button in the row of that post.
            run.clickIn("Welcome to Tech Week! Badges are at the entrance.", "likeButton")
            // postLikes maps a post id to the ids of the attendees who liked it.
            run.until("Eva's post liked") { 1001L in techWeek.postLikes[9101L].orEmpty() }
            run.type("See you at the venue")
            // The send button is matched against ViewIds.sendButton, an id defined in code, not a
            // resource; !! fails if it is missing.
            run.find(run.activity.window.decorView) { it.id == com.syrefen.feeds.ViewIds.sendButton }!!.performClick()
            run.waitFor("See you at the venue")
            // Stored when a post with this text has author 1001.
            run.until("post stored") { techWeek.posts.any { it.str("text") == "See you at the venue" && it.long("authorId") == 1001L } }
            // Deleting goes through the row's delete button and then the dialog's Delete.
            run.clickIn("See you at the venue", "deleteButton").click("Delete")
            // Deletion is checked as deletedAt being set on the stored post, which stays in the
            // list.
            run.until("post deleted") { techWeek.posts.first { it.str("text") == "See you at the venue" }.str("deletedAt") != null }
        }
    }

    /**
     * A link in a sent post gets a preview showing the title of the linked page.
     */
    @Test
    fun postedLinkShowsItsPreview() {
        program().use { run ->
            run.withNativeFeeds().toMenu().click("News feed")
            run.waitFor("Chatter").click("Announcements")
            // The link points to a page the servers serve at servers.url.
            run.type("Venue guide: ${servers.url}pages/techweek-venue.html")
            run.find(run.activity.window.decorView) { it.id == com.syrefen.feeds.ViewIds.sendButton }!!.performClick()
            // The preview's title can take longer than the default wait to appear.
            run.waitFor("Riverside Hall: the venue guide", 30000)
        }
    }

    /**
     * The chat sync brings in a room that another attendee creates, together with its first
     * message.
     */
    @Test
    fun chatSyncBringsANewRoomAndItsMessage() {
        program().use { run ->
            run.toMenu().click("Chats")
            // Waits until the list has loaded, so the new room arrives through a later sync.
            run.waitFor("Boris Carlsen", 40000)
            // createDirectMessage with ["1001"] opens a direct room between attendee 1006 and
            // 1001. single() takes its one result, which carries the room's rid.
            val rid = chatAs(1006, "createDirectMessage" to """["1001"]""").single().getAsJsonObject("result").get("rid").asString
            // A second session sends the message into that room.
            chatAs(1006, "sendMessage" to """[{"rid":"$rid","msg":"Hello from Frank"}]""")
            // Both the new room's title and its message have to show.
            run.waitFor("Frank Gustafsson", 30000).waitFor("Hello from Frank")
        }
    }

    /** Drags [row] sideways across its list as a finger does, then lets it go. */
    private fun ProgramRun.swipe(row: View): ProgramRun {
        // The row has to be a direct child of a RecyclerView, as chatRow returns it.
        val list = row.parent as RecyclerView
        // y is the middle of the row in the list's coordinates, which is what the list's touch
        // events use.
        val y = row.top + row.height / 2f
        // Every event shares this down time, so together they form one gesture.
        val start = SystemClock.uptimeMillis()
        // Events go to the list itself, so its touch handling sees the whole drag.
        fun touch(action: Int, x: Float, at: Long) = list.dispatchTouchEvent(MotionEvent.obtain(start, at, action, x, y, 0))
        // The finger goes down 10 px inside the right edge.
        touch(MotionEvent.ACTION_DOWN, list.width - 10f, start)
        // Twenty moves of 4% of the width, 50 ms apart. For a width of 1000, x goes 950, 910 and
        // so on down to 190 at step 20, after 1000 ms.
        for (step in 1..20) {
            touch(MotionEvent.ACTION_MOVE, list.width - 10f - step * list.width * 0.04f, start + step * 50L)
            // A short settle between moves lets the list react as it would to a real drag.
            settle(20)
        }
        // The finger lifts at the last move's x, 50 ms after it; for a width of 1000 that is
        // 1000*0.2-10 = 190.
        touch(MotionEvent.ACTION_UP, list.width * 0.2f - 10f, start + 1050L)
        // Leaves time for the hide animation and for the undo bar to appear.
        settle(1500)
        return this
    }

    /** The id of the app's view resource [name]. */
    private fun ProgramRun.id(name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)

    /** Whether a chat message (not the chat list's last-message line) shows [text]. */
    private fun ProgramRun.messageShows(text: String): Boolean {
        // The chat's list shows its newest message at the bottom, where a new one comes in.
        lists().filter { it.id == id("list") }.forEach { it.scrollToPosition(0) }
        // Lets the scroll lay out before shown views are checked.
        settle(100)
        // Requiring the messageText id leaves out the chat list's last-message line, which can
        // show the same text.
        return windows().any { w -> find(w) { it is TextView && it.isShown && it.id == id("messageText") && it.text.toString() == text } != null }
    }

    /** The texts of room [rid]'s messages as the chat server keeps them, read by attendee [reader]. */
    private fun roomMessages(reader: Long, rid: String): List<JsonObject> =
        chatAs(reader, "loadHistory" to """["$rid", null, 100, null]""").single()
            .getAsJsonObject("result").getAsJsonArray("messages").map { it.asJsonObject }

    /**
     * A room hidden by swipe leaves the list, and Undo brings it back.
     */
    @Test
    fun chatListHidesARoomBySwipeAndUndoBringsItBack() {
        program().use { run ->
            // A room opened and closed first: the list it comes back to still takes the swipe.
            run.openChat("Workshop crew").back()
            // The swipe runs on the list shown after the room was opened and closed.
            run.swipe(run.chatRow("Boris Carlsen"))
            // Hidden when no visible text equals the room's title.
            run.until("Boris's room hidden") { run.texts().none { it == "Boris Carlsen" } }
            // Undo in the notice that says the room is hidden.
            run.waitFor("Chat Boris Carlsen is hidden").click("Undo")
            // chatRow fails if the room does not come back.
            run.chatRow("Boris Carlsen")
        }
    }

    /**
     * A feed post with a picture picked from a gallery is stored with its image and shown.
     */
    @Test
    fun feedPostWithAnImageSent() {
        program().use { run ->
            run.withNativeFeeds().toMenu().click("News feed")
            run.waitFor("Chatter").click("Announcements")
            // The device has a gallery, and the picture picked in it is a PNG file.
            val gallery = android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.gallery"; name = "Gallery" } }
            // Registers an activity for ACTION_PICK on external images, so the app's pick intent
            // has a handler.
            shadowOf(run.activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery)
            // Maps the png extension to image/png, so the picked file's type resolves from its
            // name.
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
            // The temp file gets the bytes of an image already held in the servers' files, under a
            // .png name.
            val picture = java.io.File.createTempFile("venue", ".png").apply { writeBytes(servers.state.files.getValue("images/techweek/logo.png").bytes) }
            // Clicking the view with id ViewIds.backButton has to start an activity for result,
            // which the next lines check.
            run.clickId(com.syrefen.feeds.ViewIds.backButton)
            // The pick must be ACTION_PICK; the gallery's answer is then handed back as its
            // result, with the file's URI.
            val pick = shadowOf(run.activity).nextStartedActivityForResult
            check(pick?.intent?.action == Intent.ACTION_PICK) { "the gallery was not asked: ${pick?.intent}" }
            // The picked file's URI is delivered as the result of that pick.
            shadowOf(run.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            // Gives the app time to read and show the picked image before typing.
            run.settle(2000)
            run.type("Our stand at the venue")
            // Sends the post with its text and image.
            run.clickId(com.syrefen.feeds.ViewIds.sendButton)
            // Stored when the post carries an image with a url.
            run.until("the post stored with its image") {
                techWeek.posts.any { it.str("text") == "Our stand at the venue" && it.obj("image")?.str("url") != null }
            }
            // The url with the files base prefix removed is the key of the upload in
            // servers.state.files.
            val url = techWeek.posts.first { it.str("text") == "Our stand at the venue" }.obj("image")!!.str("url")!!
            // The uploaded bytes have to equal the picked file's bytes.
            check(servers.state.files[url.removePrefix(servers.state.urls.files)]?.bytes?.contentEquals(picture.readBytes()) == true) { "the uploaded image differs" }
            // The post is shown, dated today.
            run.waitFor("Our stand at the venue", 30000).waitFor("Today, ")
        }
    }

    /**
     * Posts that arrive while the list is scrolled down are counted in a notice.
     */
    @Test
    fun feedCountsPostsThatCameWhileScrolledDown() {
        program().use { run ->
            run.withNativeFeeds().toMenu().click("News feed")
            run.waitFor("Chatter").click("Announcements")
            run.waitFor("Welcome to Tech Week! Badges are at the entrance.")
            // Scrolls 600 px down, so new posts come in while the top of the list is out of view.
            run.lists().first { it.id == com.syrefen.feeds.ViewIds.list }.scrollBy(0, 600)
            run.settle(1000)
            // Boris posts from his own app while Anna reads older posts.
            val token = synchronized(servers.state) { servers.state.signIn(techWeek, 1002) }
            // Posts into feed 901, theme 911, over plain HTTP, as another attendee's app would.
            val posted = OkHttpClient().newCall(Request.Builder().url("${servers.url}api/mobile/socialNetworkFeeds/901/themes/911/posts")
                .header("Authorization", "Bearer $token")
                .post(okhttp3.RequestBody.create("application/json".toMediaType(), """{"text":"Coffee is served in hall A"}""")).build()).execute()
            // A failed post stops the test here rather than at the wait below.
            check(posted.isSuccessful) { "Boris's post: ${posted.code}" }
            // The notice counts the one post that came in while scrolled.
            run.waitFor("1 new posts", 40000)
        }
    }

    /**
     * Messages go both ways in a group room, checked on the chat server and on screen.
     */
    @Test
    fun groupChatSendsAndReceivesMessages() {
        program().use { run ->
            run.openChat("Workshop crew", "The workshop starts at 14:00 in room B.")
            // Types into the chat's input.
            run.type("I will bring the adapters")
            // Sends the typed message with the chat's send button.
            run.clickId(run.id("send_button"))
            // Read through attendee 1005's own session; the message's u._id has to be 1001.
            run.until("Anna's message stored") { roomMessages(1005, "tw-workshop").any { it.str("msg") == "I will bring the adapters" && it.obj("u")?.str("_id") == "1001" } }
            // Attendee 1005 answers in the same room.
            chatAs(1005, "sendMessage" to """[{"rid":"tw-workshop","msg":"Thanks, Anna"}]""")
            // The answer reaches the open chat through the program's chat connection.
            run.until("Eva's answer shown", 30000) { run.messageShows("Thanks, Anna") }
        }
    }

    /** The network drops the websocket of Anna's chat session at Tech Week (event 101). */
    private fun dropChatConnection() {
        // Reads a private field by name; getDeclaredField looks only at the runtime class itself,
        // not its superclasses.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // Takes the chat session for event 101 from Koin's global container; !! fails if none is
        // open.
        val session = org.koin.core.context.GlobalContext.get().get<com.syrefen.chats.service.ChatSessionProvider>().getSession(101)!!
        (session.field("client").field("api").field("socket") as WebSocket).cancel()
    }

    /**
     * After its websocket is cancelled, the chat connects again and still sends.
     */
    @Test
    fun groupChatConnectsAgainAfterTheConnectionDrops() {
        program().use { run ->
            run.openChat("Workshop crew", "The workshop starts at 14:00 in room B.")
            // Cancels the open websocket from the test thread.
            dropChatConnection()
            // Gives the program time to notice the drop before it is used again.
            run.settle(5000)
            // Types the message to send over the new connection.
            run.type("Back after the drop")
            // Sends it with the chat's send button.
            run.clickId(run.id("send_button"))
            // Waits up to 30 seconds, since the message can only be stored once the session is
            // back.
            run.until("the message stored after the drop", 30000) { roomMessages(1005, "tw-workshop").any { it.str("msg") == "Back after the drop" } }
            // The room is left as it was for the other tests.
            val sent = roomMessages(1001, "tw-workshop").first { it.str("msg") == "Back after the drop" }.str("_id")
            // Deleted through attendee 1001's session, as the message's author.
            chatAs(1001, "deleteMessage" to """[{"_id":"$sent"}]""")
        }
    }

    /**
     * An open group chat closes when its room is removed from the local store.
     */
    @Test
    fun groupChatClosesWhenItsRoomIsGone() {
        program().use { run ->
            run.openChat("Workshop crew", "The workshop starts at 14:00 in room B.")
            // The chat sync drops the room, as it does when Anna loses access to it.
            val koin = org.koin.core.context.GlobalContext.get()
            // Deletes the room in the local DAO for event 101's profile id, as the chat sync does.
            runBlocking { koin.get<com.syrefen.chats.data.ChatRoomsDao>().deleteRoom("tw-workshop", koin.get<com.syrefen.profile.data.ProfileRepository>().getProfileId(101)) }
            // The open chat shows this message, and OK dismisses it.
            run.waitFor("This chat is no longer available.").click("OK")
            // Back on the chat list once the room is gone.
            run.chatRow("Boris Carlsen")
        }
    }

    /**
     * Messages go both ways in a direct room.
     */
    @Test
    fun directChatSendsAndReceivesMessages() {
        program().use { run ->
            run.openChat("Boris Carlsen")
            // Types the reply into the chat's input.
            run.type("Yes, at the coffee stand")
            // Sends it with the chat's send button.
            run.clickId(run.id("send_button"))
            // Read through attendee 1002's session; u._id 1001 marks the program's own message.
            run.until("Anna's message stored") { roomMessages(1002, "d-1001-1002").any { it.str("msg") == "Yes, at the coffee stand" && it.obj("u")?.str("_id") == "1001" } }
            // Attendee 1002 answers.
            chatAs(1002, "sendMessage" to """[{"rid":"d-1001-1002","msg":"Great, see you there"}]""")
            // The answer has to show in the open chat.
            run.until("Boris's answer shown", 30000) { run.messageShows("Great, see you there") }
        }
    }

    /** A document app's provider, as a file picker hands over its pick: a file of [folder] under its own name. */
    class PickedFiles : ContentProvider() {
        /**
         * Created lazily, once per JVM, and shared by every test that writes picks into it.
         */
        companion object { val folder: java.io.File by lazy { kotlin.io.path.createTempDirectory("picked").toFile() } }
        /**
         * A URI's last path segment names the file; !! throws for a URI without a path.
         */
        private fun file(uri: Uri) = java.io.File(folder, uri.lastPathSegment!!)
        override fun onCreate() = true
        /**
         * Returns one row with the file's name and length, the columns a content URI is asked for
         * to get its name and size.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
        /**
         * Every URI is reported as a PDF, whatever the file holds.
         */
        override fun getType(uri: Uri) = "application/pdf"
        /**
         * Read only: the file is opened for the reader and never written through this provider.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Inserts, deletes and updates change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        /**
         * Deleting reports 0 rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        /**
         * Updating reports 0 rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * A file over the upload limit is refused, and a file under it is sent with its name.
     */
    @Test
    fun directChatSendsAnAttachedFile() {
        program().use { run ->
            runBlocking { FeaturePreview.ChatFiles.setEnabled(RuntimeEnvironment.getApplication(), true) }
            // A small text file saved under a .pdf name, whose bytes are checked after upload.
            val plan = java.io.File(PickedFiles.folder, "floorplan.pdf").apply { writeText("%PDF-1.4 Riverside Hall, floor 2") }
            // Registers the provider under the authority com.example.documents, so its content
            // URIs resolve.
            Robolectric.setupContentProvider(PickedFiles::class.java, "com.example.documents")
            run.openChat("Boris Carlsen")
            fun pickFile(name: String) {
                // Opens the attach menu and picks Choose file.
                run.clickId(run.id("attach_button")).click("Choose file")
                // The started activity for result has to be ACTION_GET_CONTENT; the chosen URI
                // comes back as its result.
                val pick = shadowOf(run.activity).nextStartedActivityForResult
                check(pick?.intent?.action == Intent.ACTION_GET_CONTENT) { "no file asked for: ${pick?.intent}" }
                // The URI names a file in PickedFiles.folder.
                shadowOf(run.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.example.documents/$name")))
                // Gives the program time to read the picked file.
                run.settle(1000)
            }
            // A file over the chat server's upload limit is refused with the limit in the toolbar, and not held.
            val limit = servers.state.publicSettings.objects("update").first { it.str("_id") == "FileUpload_MaxFileSize" }.str("value")!!.toLong()
            // setLength makes the file one byte over the limit without writing data; with a limit
            // of 1000, the file is 1001 bytes.
            java.io.RandomAccessFile(java.io.File(PickedFiles.folder, "recording.pdf"), "rw").use { it.setLength(limit + 1) }
            // Picks the oversized file.
            pickFile("recording.pdf")
            // The application is used to build the expected error texts.
            val app = RuntimeEnvironment.getApplication()
            // The size message shows the limit formatted as the app's short file size.
            run.waitFor(app.getString(com.clean.country.R.string.chat_attachment_error))
                .waitFor(app.getString(com.clean.country.R.string.chat_attachment_size_error, android.text.format.Formatter.formatShortFileSize(app, limit)))
            // No shown view with the media id may remain, which means the oversized file was not
            // kept for sending.
            check(run.windows().none { w -> run.find(w) { it.id == run.id("media") && it.isShown } != null }) { "the oversized file is held" }
            // Picks the file that fits under the limit.
            pickFile("floorplan.pdf")
            // Types the message that goes with the file.
            run.type("The floor plan")
            // Sends the message with its file.
            run.clickId(run.id("send_button"))
            // Stored under a path that starts with chat/ and the room's rid and ends in the file's
            // name.
            run.until("the file stored with its name") {
                // The stored bytes have to equal the picked file's.
                servers.state.files.any { (path, file) -> path.startsWith("chat/d-1001-1002/") && path.endsWith("/floorplan.pdf") && file.bytes.contentEquals(plan.readBytes()) }
            }
            // No upload may end in the oversized file's name.
            check(servers.state.files.keys.none { it.endsWith("/recording.pdf") }) { "the oversized file was uploaded" }
            // The message's text and the attachment's name both have to show.
            run.until("the file message shown", 30000) {
                run.messageShows("The floor plan") && run.windows().any { w -> run.find(w) { it is TextView && it.isShown && it.id == run.id("attachedFileName") && it.text.toString() == "floorplan.pdf" } != null }
            }
            // The room is left as it was for the other tests.
            val sent = roomMessages(1002, "d-1001-1002").first { it.str("msg") == "The floor plan" }.str("_id")
            // Deleted through attendee 1001's session, as the message's author.
            chatAs(1001, "deleteMessage" to """[{"_id":"$sent"}]""")
        }
    }


    /** A replied-to file in the sheet that shows it: followed while shown (closed and opened again), then gone when a message without one is shown. */
    @Test
    fun repliedFileFollowedWhileShownAndDroppedForAMessageWithout() {
        // Checks MessageDetailsView directly, without opening a chat.
        program().use { run ->
            run.launch()
            // subscriptionCount counts the collectors of this flow, which is how the test sees
            // whether the view follows the download.
            val status = MutableStateFlow<FileDownloader.Status>(FileDownloader.Status.Idle())
            // A replied-to file attachment whose URL is on the servers.
            val file = RepliedMessage.RepliedAttachment("plan.pdf", "${servers.url}plan.pdf", RepliedMessage.RepliedAttachment.Type.FILE, null, null, null)
            // The view is bound with a lambda that returns the same status flow.
            val view = com.syrefen.chats.ui.chat.messages.MessageDetailsView(run.activity).apply { bind(RepliedMessage("m1", "The plan", "Boris", file, "")) { status } }
            val root = run.activity.window.decorView as ViewGroup
            // Two attach and detach cycles, so collectors from earlier showings would add up if
            // they were kept.
            repeat(2) { root.addView(view); run.settle(200); root.removeView(view); run.settle(200) }
            // Attached once more and left shown.
            root.addView(view); run.settle(200)
            // Exactly one collector while shown.
            check(status.subscriptionCount.value == 1) { "followed ${status.subscriptionCount.value} times" }
            // Detached again.
            root.removeView(view); run.settle(200)
            // No collector once the view is no longer shown.
            check(status.subscriptionCount.value == 0) { "still followed when not shown" }
            // Rebound to a message without a file.
            view.bind(RepliedMessage("m2", "Hello", "Boris", null, "")) { status }
            // The previous file's label and cancel button have to be gone.
            check(listOf("label", "cancel_button").all { view.findViewById<View>(run.id(it)).visibility == View.GONE }) { "the old file's label or button still shows" }
        }
    }

    /**
     * The program's own message is liked, then unliked, and a sent message is deleted.
     */
    @Test
    fun ownMessageLikedUnlikedAndDeleted() {
        program().use { run ->
            run.openChat("Boris Carlsen", "Shall we meet at the coffee break?")
            // Taps the like button in that message's row.
            run.clickIn("Shall we meet at the coffee break?", "likeButton")
            // Gathers the usernames under every reaction on message tw-d1, as attendee 1002 reads
            // them.
            fun likedBy() = roomMessages(1002, "d-1001-1002").first { it.str("_id") == "tw-d1" }.obj("reactions")?.entrySet()?.flatMap { it.value.asJsonObject.getAsJsonArray("usernames").map { n -> n.asString } }.orEmpty()
            // Stored when 1001 is among those usernames.
            run.until("Anna's reaction stored") { "1001" in likedBy() }
            // A second tap takes the like back.
            run.clickIn("Shall we meet at the coffee break?", "likeButton")
            // Taken back when 1001 is no longer listed.
            run.until("Anna's reaction taken back") { "1001" !in likedBy() }
            // Types the message that will be deleted.
            run.type("A message to take back")
            // Sends it with the chat's send button.
            run.clickId(run.id("send_button"))
            // Waits until the sent message shows in the chat.
            run.until("sent", 30000) { run.messageShows("A message to take back") }
            // Deletes it through its row's delete button and the dialog.
            run.clickIn("A message to take back", "deleteButton").click("Delete")
            // Gone from the server's history.
            run.until("deleted on the server") { roomMessages(1002, "d-1001-1002").none { it.str("msg") == "A message to take back" } }
            // Gone from the screen as well.
            run.until("gone from the chat") { !run.messageShows("A message to take back") }
        }
    }

    /** Types [text] into the shown input one key at a time, each character at the cursor as a keyboard puts it. */
    private fun ProgramRun.keyIn(text: String): ProgramRun {
        // reversed() takes the last window's enabled, shown EditText first; the cast throws if it
        // is not an EditText.
        val field = windows().reversed().firstNotNullOf { w -> find(w) { it is android.widget.EditText && it.isShown && it.isEnabled } } as android.widget.EditText
        // Focus goes to the field before typing, as a keyboard would need.
        field.requestFocus()
        // Each character is inserted at selectionStart, so text watchers see one-character
        // changes. The "@" in "Hi @Bor" is typed before the letters that follow it.
        for (c in text) {
            field.text.insert(field.selectionStart, c.toString())
            // A short settle after each character lets the program react to it.
            settle(100)
        }
        // A longer settle lets suggestions appear after the last key.
        settle(1000)
        return this
    }

    /**
     * A group room member is mentioned from the suggestions, and a mention of the program's own
     * attendee shows its name.
     */
    @Test
    fun groupChatMentionsARoomMember() {
        program().use { run ->
            runBlocking { FeaturePreview.ChatMentions.setEnabled(RuntimeEnvironment.getApplication(), true) }
            run.openChat("Workshop crew", "The workshop starts at 14:00 in room B.")
            // Typed key by key, so the "@" triggers the suggestions as a keyboard would.
            run.keyIn("Hi @Bor")
            // The suggestions are the list whose id is named message_list.
            val mentions = run.lists().first { it.id == run.id("message_list") }
            // Waits until the list shows and offers the name.
            run.until("Boris offered") { mentions.isShown && run.find(mentions) { it is TextView && it.text.toString() == "Boris Carlsen" } != null }
            // Clicks the name's parent, the suggestion row.
            run.find(mentions) { it is TextView && it.text.toString() == "Boris Carlsen" }!!.let { it.parent as View }.performClick()
            // Gives the input time to take the picked name.
            run.settle(500)
            // The chat's input, found by its resource id name.
            val input = run.find(run.activity.window.decorView) { it.id == run.id("input") } as TextView
            // The picked name replaces "@Bor" and is followed by a space.
            check(input.text.toString() == "Hi Boris Carlsen ") { "the input holds \"${input.text}\"" }
            // Sends the message with the mention.
            run.clickId(run.id("send_button"))
            // The stored text carries @ and the id in place of the name, and its mentions list
            // holds _id 1002.
            run.until("the mention stored") {
                roomMessages(1005, "tw-workshop").any { m -> m.str("msg")?.trim() == "Hi @1002" && m.getAsJsonArray("mentions").any { it.asJsonObject.str("_id") == "1002" } }
            }
            // On screen the mention shows as the name again.
            run.until("the mention shown", 30000) { run.messageShows("Hi Boris Carlsen") }
            // Boris answers with a mention of Anna: it shows her name.
            chatAs(1002, "sendMessage" to """[{"rid":"tw-workshop","msg":"Thanks @1001"}]""")
            // The answer's "@1001" has to show as the attendee's name.
            run.until("Boris's mention shown", 30000) { run.messageShows("Thanks Anna Berg") }
            // Looks up the sent mention's id for the cleanup below.
            val sent = roomMessages(1001, "tw-workshop").first { it.str("msg")?.trim() == "Hi @1002" }.str("_id")
            // Looks up the answer's id as well.
            val answer = roomMessages(1001, "tw-workshop").first { it.str("msg") == "Thanks @1001" }.str("_id")
            // Each message is deleted by its own author's session.
            chatAs(1001, "deleteMessage" to """[{"_id":"$sent"}]""")
            // The answer is deleted through attendee 1002's session.
            chatAs(1002, "deleteMessage" to """[{"_id":"$answer"}]""")
            // Turns the mentions preview back off.
            runBlocking { FeaturePreview.ChatMentions.setEnabled(RuntimeEnvironment.getApplication(), false) }
        }
    }

    /**
     * A group chat of another event than the one open comes from its push: it opens as a modal
     * screen under that event's header, and read-only for that event's people (an author's name
     * opens nobody's profile from here).
     */
    @Test
    fun anotherEventsGroupChatOpensModalAndReadOnlyFromItsPush() {
        // A push for a group chat of another event opens that chat over the current event, and its
        // author's picture opens no profile.
        program().use { run ->
            // Anna, signed in to Tech Week, moves on to Garden Forum.
            run.toMenu().scrollTo("Exit event").click("Exit event")
            // Picks the other event from the list and opens it.
            run.waitFor("Garden Forum 2027", 30000).click("Garden Forum 2027").waitFor("A day on city gardens").click("Open")
            // Types the address and goes on to the PIN.
            run.waitFor("Next", 30000).type("anna@northwind.example").click("Next")
            // The PIN is read from what the servers last sent to that address; null fails the
            // test.
            run.type(checkNotNull(servers.lastCodeSentTo("anna@northwind.example")) { "no PIN sent to Anna" })
            // Signed in to the second event.
            run.waitFor("Forum feed", 30000)
            // Eva writes in Tech Week's workshop room: its push comes.
            val receiver = Robolectric.buildService(NotificationsReceiver::class.java).create().get()
            // Hands the push straight to a created NotificationsReceiver; extra names event 101,
            // not the event now open.
            receiver.onMessageReceived(RemoteMessage(bundleOf(
                "id" to "push-chat-tw-w1", "type" to "chat", "message" to """{"requiresConfirmation":false}""",
                "payload" to """{"messageId":"tw-w1","dialogId":"tw-workshop","roomType":"GROUP","senderId":1005,"senderName":"Eva Falk",""" +
                    """"text":"The workshop starts at 14:00 in room B.","date":"2026-12-02T09:00:00Z","isAttachment":false}""",
                "extra" to """{"eventId":101,"profileId":1001}"""
            )))
            // Lets the receiver post its notification.
            run.settle()
            // Every notification the program has posted.
            val shown = shadowOf(run.activity.getSystemService(NotificationManager::class.java)).allNotifications
            // single() requires exactly one notification whose messaging style holds this text.
            val notification = shown.single { n ->
                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n)?.messages.orEmpty().any { it.text == "The workshop starts at 14:00 in room B." }
            }
            // Delivers the notification's saved intent to the running activity as a new intent, as
            // tapping the notification would.
            run.controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
            // The workshop room opens from the push.
            run.until("the workshop room open", 30000) { run.messageShows("The workshop starts at 14:00 in room B.") }
            // Modal: under Tech Week's own header.
            run.waitFor("Tech Week 2027")
            // Read-only: Eva's picture opens no profile from here.
            run.clickIn("The workshop starts at 14:00 in room B.", "avatar").settle(2000)
            // The chat has to stay open after the avatar tap.
            check(run.messageShows("The workshop starts at 14:00 in room B.")) { "left the chat: ${run.texts()}" }
        }
        // Removes the session the second sign-in created for event 102, so later runs start
        // without it.
        synchronized(servers.state) { servers.state.sessions.values.removeIf { it.eventId == 102L && it.attendeeId == 2005L } }
    }
}
