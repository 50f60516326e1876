/*
 * Stand-in for the chat server (garnevan/), which can't be had: a DDP-style websocket RPC at
 * /websocket (connect, ping/pong, login, sendMessage, messages/get, loadHistory,
 * subscriptions/get, public-settings/get, createDirectMessage, getRoomRoles, getUsersOfRoom,
 * getSingleMessage, deleteMessage, setReaction, setRoomStatus, readMessages; subscriptions stream-room-messages,
 * stream-notify-room, stream-notify-user) and REST api/v1/rooms.upload/{roomId} and avatar/{id}.
 * Rooms, members and messages start from the seed's chatRooms and live in memory.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Serves the chat endpoints from memory on a mock web server. dispatch routes the websocket
 * upgrade to a Listener and sends uploads and avatars to HTTP handlers. Each socket gets a
 * Connection that records its logged-in user and its subscriptions. handle answers frames under a
 * lock on the shared state, and call runs the RPC methods. Messages, deletions and per-user
 * subscription records live in maps keyed by room id or attendee, and post and the other mutating
 * methods push changes through emit to subscribed connections whose user may see them. Login has
 * to come first: methods other than login and public-settings/get throw when the connection has no
 * user, and the upload endpoint needs a token that login stored.
 */
internal class ChatDispatcher(private val state: StandInState) : Dispatcher() {

    /** A chat user: one attendee of one event. */
    private data class User(val event: EventData, val attendee: JsonObject) {
        val attendeeId get() = attendee.long("id")!!
        /** The app reads a chat user's id as the attendee's id (digits only). */
        val id get() = attendeeId.toString()
        val username get() = attendeeId.toString()
        fun json() = jsonObject("_id" to id, "username" to username, "name" to event.fullName(attendee))
    }

    private class Connection(val socket: WebSocket) {
        var user: User? = null
        val subscriptions = HashMap<String, Pair<String, String>>()
    }

    private val connections = CopyOnWriteArrayList<Connection>()
    private val tokens = HashMap<String, Long>()
    private val messages = HashMap<String, MutableList<JsonObject>>()
    private val deleted = HashMap<String, MutableList<JsonObject>>()
    private val roomSubs = HashMap<Pair<Long, String>, JsonObject>()
    private val removedSubs = HashMap<Long, MutableList<JsonObject>>()

    init {
        for (event in state.events) for (room in event.chatRooms) {
            val rid = room.str("rid")!!
            messages[rid] = room.objects("messages").map { seeded ->
                val author = user(event, seeded.long("authorId"))
                val ts = parseDate(seeded.str("ts")) ?: Date()
                jsonObject(
                    "_id" to seeded.str("_id"), "rid" to rid, "msg" to seeded.str("msg"), "u" to author?.json(),
                    "ts" to meteorDate(ts), "_updatedAt" to meteorDate(ts), "mentions" to JsonArray(), "reactions" to JsonObject()
                )
            }.toMutableList()
        }
    }

    private fun user(event: EventData, attendeeId: Long?): User? = event.attendee(attendeeId)?.let { User(event, it) }

    private fun userByName(name: String?): User? = state.events.firstNotNullOfOrNull { e ->
        e.attendees.firstOrNull { it.long("id").toString() == name || "u${it.long("id")}" == name }?.let { User(e, it) }
    }

    private fun members(event: EventData, room: JsonObject): List<Long> =
        if (room.bool("everyone") == true) event.attendees.mapNotNull { it.long("id") } else room.longs("members")

    private fun roomOf(rid: String?): Pair<EventData, JsonObject>? = state.events.firstNotNullOfOrNull { e ->
        e.chatRooms.firstOrNull { it.str("rid") == rid }?.let { e to it }
    }

    private fun memberRoom(user: User, rid: String?): JsonObject {
        val (event, room) = roomOf(rid) ?: throw RpcError("error-room-not-found", "no room $rid")
        if (event.id != user.event.id || user.attendeeId !in members(event, room)) throw RpcError("error-not-allowed", "not a member of $rid")
        return room
    }

    private class RpcError(val error: String, override val message: String) : RuntimeException(message)

    // ---- HTTP side -----------------------------------------------------------------------------

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.cleanPath()
        return when {
            path == "websocket" -> MockResponse().withWebSocketUpgrade(Listener())
            path.startsWith("api/v1/rooms.upload/") && request.method == "POST" -> synchronized(state) { upload(path.substringAfterLast('/'), request) }
            path.startsWith("avatar/") -> synchronized(state) { avatar(path.removePrefix("avatar/")) }
            else -> error(404, "no such endpoint: $path")
        }
    }

    private fun restError(code: Int, error: String) =
        json(jsonObject("success" to false, "error" to error, "errorType" to error), code)

    private fun upload(rid: String, request: RecordedRequest): MockResponse {
        val user = tokens[request.getHeader("X-Auth-Token")]?.let { userByName(it.toString()) }
            ?.takeIf { it.id == request.getHeader("X-User-Id") } ?: return restError(401, "unauthorized")
        try {
            memberRoom(user, rid)
        } catch (e: RpcError) {
            return restError(403, e.error)
        }
        val parts = request.multipart()
        val file = parts.firstOrNull { it.name == "file" && it.fileName != null } ?: return restError(400, "error-file-required")
        fun text(name: String) = parts.firstOrNull { it.name == name }?.bytes?.toString(Charsets.UTF_8)
        val fileId = state.nextId().toString()
        val type = file.contentType ?: "application/octet-stream"
        val url = state.storeFile("chat/$rid/$fileId/${file.fileName}", file.bytes, type)
        val message = newMessage(user, rid, text("msg").orEmpty()).apply {
            add("file", jsonObject("_id" to fileId, "name" to file.fileName, "type" to type))
            add("attachments", jsonArray(listOf(jsonObject(
                "type" to "file", "title" to file.fileName, "title_link" to url, "description" to text("description")
            ))))
            text("tmid")?.let { addProperty("tmid", it) }
        }
        post(user, rid, message)
        return json(jsonObject("success" to true, "message" to message))
    }

    private fun avatar(id: String): MockResponse {
        val user = userByName(id) ?: return error(404, "no user $id")
        val url = user.attendee.str("thumbnail") ?: return error(404, "no avatar")
        val stored = state.files[url.removePrefix(state.urls.files)] ?: return MockResponse().setResponseCode(302).setHeader("Location", url)
        return MockResponse().setHeader("Content-Type", stored.contentType).setBody(Buffer().write(stored.bytes))
    }

    // ---- messages and rooms --------------------------------------------------------------------

    private fun newMessage(user: User, rid: String, text: String, id: String? = null): JsonObject {
        val now = meteorDate(Date())
        val mentions = Regex("@([\\w.-]+)").findAll(text).mapNotNull { m ->
            if (m.groupValues[1] == "all") jsonObject("_id" to "all", "username" to "all") else userByName(m.groupValues[1])?.json()
        }.toList()
        return jsonObject(
            "_id" to (id ?: state.newToken().take(17)), "rid" to rid, "msg" to text, "u" to user.json(),
            "ts" to now, "_updatedAt" to now, "mentions" to mentions, "reactions" to JsonObject()
        )
    }

    private fun sub(user: User, rid: String): JsonObject = roomSubs.getOrPut(user.attendeeId to rid) {
        val (_, room) = roomOf(rid)!!
        val since = meteorDate(Date(0))
        jsonObject(
            "_id" to "${rid}-${user.id}", "rid" to rid, "t" to (room.str("t") ?: "c"), "open" to true, "alert" to false,
            "unread" to 0, "ts" to since, "_updatedAt" to since, "ls" to since, "u" to user.json(),
            "disableNotifications" to false, "mobilePushNotifications" to "default"
        )
    }

    /** The room as this user's subscription lists it, with the room's name and last message. */
    private fun subJson(user: User, rid: String): JsonObject {
        val (event, room) = roomOf(rid)!!
        val sub = sub(user, rid).deepCopy()
        val name = if (room.str("t") == "d") {
            members(event, room).firstOrNull { it != user.attendeeId }?.let { event.attendee(it) }?.let { event.fullName(it) } ?: room.str("name")
        } else room.str("name")
        sub.addProperty("name", name)
        sub.addProperty("fname", name)
        // The room keeps who has yet to answer its invitation and who declined it.
        sub.addProperty("status", when (user.attendeeId) {
            in room.longs("pending") -> "pending"
            in room.longs("declined") -> "declined"
            else -> "accepted"
        })
        event.chatRoomSettings[user.attendeeId to rid]?.let { sub.addProperty("mobilePushNotifications", it) }
        messages[rid]?.lastOrNull()?.let { sub.add("lastMessage", it) }
        return sub
    }

    private fun touch(sub: JsonObject) = sub.add("_updatedAt", meteorDate(Date()))

    /** Stores a message and tells every member: room streams get it, subscriptions change. */
    private fun post(author: User, rid: String, message: JsonObject) {
        messages.getOrPut(rid) { mutableListOf() } += message
        val (event, room) = roomOf(rid)!!
        for (member in members(event, room)) {
            val user = user(event, member) ?: continue
            val sub = sub(user, rid)
            if (member != author.attendeeId) {
                sub.addProperty("unread", (sub.int("unread") ?: 0) + 1)
                sub.addProperty("alert", true)
            } else {
                sub.add("ls", meteorDate(Date()))
            }
            sub.addProperty("open", true)
            touch(sub)
            emit("stream-notify-user", "${user.id}/subscriptions-changed", jsonArray(listOf("updated", subJson(user, rid))))
        }
        emit("stream-room-messages", rid, jsonArray(listOf(message)))
    }

    private fun emit(collection: String, eventName: String, args: JsonArray) {
        for (connection in connections) {
            val subId = connection.subscriptions.entries.firstOrNull { it.value == collection to eventName }?.key ?: continue
            val visible = when (collection) {
                "stream-notify-user" -> connection.user?.let { eventName.startsWith("${it.id}/") } == true
                else -> connection.user?.let { u ->
                    runCatching { memberRoom(u, eventName.substringBefore('/')) }.isSuccess
                } == true
            }
            if (!visible) continue
            connection.socket.send(jsonObject(
                "msg" to "changed", "collection" to collection, "id" to subId,
                "fields" to jsonObject("eventName" to eventName, "args" to args)
            ).toString())
        }
    }

    private fun directRoomWith(user: User, name: String?): String? = userByName(name)?.takeIf { it.event.id == user.event.id }?.let { other ->
        user.event.chatRooms.firstOrNull { it.str("t") == "d" && it.longs("members").toSet() == setOf(user.attendeeId, other.attendeeId) }?.str("rid")
    }

    private fun findMessage(id: String?): JsonObject? = messages.values.firstNotNullOfOrNull { list -> list.firstOrNull { it.str("_id") == id } }

    // ---- websocket RPC -------------------------------------------------------------------------

    private inner class Listener : WebSocketListener() {
        private lateinit var connection: Connection

        override fun onOpen(webSocket: WebSocket, response: Response) {
            connection = Connection(webSocket)
            connections += connection
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = runCatching { parseJson(text).asJsonObject }.getOrNull() ?: return
            synchronized(state) { handle(connection, message) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            connections -= connection
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connections -= connection
        }
    }

    private fun handle(connection: Connection, message: JsonObject) {
        val socket = connection.socket
        val id = message.str("id")
        // A connect frame is answered with connected and a new session whatever version the client
        // proposes, whereas DDP lets a server answer failed for an unsupported version. A ping's
        // id is not echoed in the pong, though DDP has the pong carry the id of the ping it
        // answers.
        when (message.str("msg")) {
            "connect" -> socket.send(jsonObject("msg" to "connected", "session" to state.newToken()).toString())
            "ping" -> socket.send("""{"msg":"pong"}""")
            "pong" -> Unit
            "sub" -> {
                val name = message.str("name").orEmpty()
                val eventName = message.arr("params").firstOrNull()?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                val user = connection.user
                val allowed = user != null && when (name) {
                    "stream-notify-user" -> eventName.startsWith("${user.id}/")
                    "stream-room-messages", "stream-notify-room" -> runCatching { memberRoom(user, eventName.substringBefore('/')) }.isSuccess
                    else -> false
                }
                if (allowed && id != null) {
                    connection.subscriptions[id] = name to eventName
                    socket.send(jsonObject("msg" to "ready", "subs" to listOf(id)).toString())
                } else {
                    socket.send(jsonObject("msg" to "nosub", "id" to id, "error" to rpcError(RpcError("error-not-allowed", "not allowed"))).toString())
                }
            }
            "unsub" -> {
                connection.subscriptions.remove(id)
                socket.send(jsonObject("msg" to "nosub", "id" to id).toString())
            }
            "method" -> {
                val reply = try {
                    jsonObject("msg" to "result", "id" to id, "result" to call(connection, message.str("method").orEmpty(), message.arr("params")))
                } catch (e: RpcError) {
                    jsonObject("msg" to "result", "id" to id, "error" to rpcError(e))
                }
                // Only a result frame is sent for a method. No DDP updated frame follows, although
                // DDP servers send one once a method's writes have been sent to the client.
                socket.send(reply.toString())
            }
        }
    }

    private fun rpcError(e: RpcError) =
        jsonObject("error" to e.error, "reason" to e.message, "errorType" to "Meteor.Error", "message" to "${e.message} [${e.error}]")

    private fun JsonArray.param(index: Int): JsonElement? = if (index < size()) get(index) else null

    private fun JsonArray.string(index: Int): String? = param(index)?.takeIf { it.isJsonPrimitive }?.asString

    private fun call(connection: Connection, method: String, params: JsonArray): JsonElement {
        if (method == "login") return login(connection, params.param(0)?.asJsonObject ?: JsonObject())
        if (method == "public-settings/get") {
            val since = readMeteorDate(params.param(0))
            val settings = state.publicSettings.objects("update")
                .filter { since == null || (parseDate(it.str("_updatedAt")) ?: Date(0)) > since }
            return jsonObject("update" to settings, "remove" to JsonArray())
        }
        val user = connection.user ?: throw RpcError("error-not-authorized", "must be logged in")
        return when (method) {
            "sendMessage" -> {
                val m = params.param(0)?.asJsonObject ?: throw RpcError("error-invalid-params", "message expected")
                val rid = m.str("rid")
                memberRoom(user, rid)
                val text = m.str("msg").orEmpty()
                if (text.isBlank()) throw RpcError("error-invalid-msg", "empty message")
                m.str("_id")?.let { findMessage(it) }?.let { return it }
                newMessage(user, rid!!, text, m.str("_id")).also { post(user, rid, it) }
            }
            "messages/get" -> {
                val rid = params.string(0)
                memberRoom(user, rid)
                val options = params.param(1)?.asJsonObject ?: JsonObject()
                val lastUpdate = readMeteorDate(options.get("lastUpdate")) ?: Date(0)
                val latest = readMeteorDate(options.get("latestDate"))
                val oldest = readMeteorDate(options.get("oldestDate"))
                val count = options.int("count") ?: Int.MAX_VALUE
                val updated = messages[rid].orEmpty()
                    .filter { readMeteorDate(it.get("_updatedAt"))!! > lastUpdate }
                    .filter { m -> readMeteorDate(m.get("ts"))!!.let { (latest == null || it <= latest) && (oldest == null || it >= oldest) } }
                    .sortedByDescending { readMeteorDate(it.get("ts")) }.take(count)
                val gone = deleted[rid].orEmpty().filter { readMeteorDate(it.get("_deletedAt"))!! > lastUpdate }
                jsonObject("updated" to updated, "deleted" to gone)
            }
            "loadHistory" -> {
                val rid = params.string(0)
                memberRoom(user, rid)
                val before = readMeteorDate(params.param(1))
                val limit = params.param(2)?.asInt ?: 50
                val lastSeen = readMeteorDate(params.param(3))
                val older = messages[rid].orEmpty().filter { before == null || readMeteorDate(it.get("ts"))!! < before }
                    .sortedByDescending { readMeteorDate(it.get("ts")) }
                val page = older.take(limit)
                val unreadNotLoaded = lastSeen?.let { ls -> older.drop(limit).count { readMeteorDate(it.get("ts"))!! > ls } } ?: 0
                jsonObject("messages" to page, "unreadNotLoaded" to unreadNotLoaded)
            }
            "subscriptions/get" -> {
                val since = readMeteorDate(params.param(0)) ?: Date(0)
                val rooms = user.event.chatRooms.filter { user.attendeeId in members(user.event, it) }.map { it.str("rid")!! }
                val update = rooms.map { subJson(user, it) }.filter {
                    since.time == 0L || maxOf(readMeteorDate(it.get("_updatedAt"))!!, readMeteorDate(it.obj("lastMessage")?.get("_updatedAt")) ?: Date(0)) > since
                }
                val remove = removedSubs[user.attendeeId].orEmpty().filter { readMeteorDate(it.get("_deletedAt"))!! > since }
                jsonObject("update" to update, "remove" to remove)
            }
            "createDirectMessage" -> {
                val other = userByName(params.string(0))?.takeIf { it.event.id == user.event.id }
                    ?: throw RpcError("error-invalid-user", "no user ${params.string(0)}")
                val pair = setOf(user.attendeeId, other.attendeeId)
                val room = user.event.chatRooms.firstOrNull { it.str("t") == "d" && it.longs("members").toSet() == pair }
                    ?: jsonObject(
                        "rid" to "d-${pair.sorted().joinToString("-")}", "t" to "d", "name" to other.username,
                        "members" to pair.toList()
                    ).also { room ->
                        user.event.chatRooms += room
                        messages[room.str("rid")!!] = mutableListOf()
                        for (member in listOf(user, other)) {
                            touch(sub(member, room.str("rid")!!))
                            emit("stream-notify-user", "${member.id}/subscriptions-changed", jsonArray(listOf("inserted", subJson(member, room.str("rid")!!))))
                        }
                    }
                jsonObject("rid" to room.str("rid"), "t" to "d")
            }
            "getRoomRoles" -> {
                val rid = params.string(0)
                val room = memberRoom(user, rid)
                val owners = room.longs("owners").map { it to "owner" }
                val moderators = room.longs("moderators").map { it to "moderator" }
                jsonArray((owners + moderators).groupBy({ it.first }, { it.second }).mapNotNull { (attendeeId, roles) ->
                    user(user.event, attendeeId)?.let { jsonObject("_id" to "$rid-${it.id}", "rid" to rid, "u" to it.json(), "roles" to roles) }
                })
            }
            "getUsersOfRoom" -> {
                val rid = params.string(0)
                val room = memberRoom(user, rid)
                val users = members(user.event, room).mapNotNull { user(user.event, it)?.json() }
                jsonObject("records" to users, "total" to users.size)
            }
            "getSingleMessage" -> {
                val m = findMessage(params.string(0)) ?: throw RpcError("error-not-found", "no message")
                memberRoom(user, m.str("rid"))
                m
            }
            "deleteMessage" -> {
                val target = params.param(0)?.asJsonObject?.str("_id")
                val m = findMessage(target)
                if (m != null) {
                    val rid = m.str("rid")!!
                    val room = memberRoom(user, rid)
                    if (m.obj("u")?.str("_id") != user.id && user.attendeeId !in room.longs("owners") + room.longs("moderators")) {
                        throw RpcError("error-action-not-allowed", "not your message")
                    }
                    messages[rid]!!.remove(m)
                    deleted.getOrPut(rid) { mutableListOf() } += jsonObject("_id" to m.str("_id"), "_deletedAt" to meteorDate(Date()))
                    emit("stream-notify-room", "$rid/deleteMessage", jsonArray(listOf(jsonObject("_id" to m.str("_id")))))
                } else {
                    // The app also sends a room id here to hide that room from its own list.
                    memberRoom(user, target)
                    roomSubs.remove(user.attendeeId to target)
                    removedSubs.getOrPut(user.attendeeId) { mutableListOf() } += jsonObject("rid" to target, "_deletedAt" to meteorDate(Date()))
                    emit("stream-notify-user", "${user.id}/subscriptions-changed", jsonArray(listOf("removed", jsonObject("rid" to target))))
                }
                JsonObject()
            }
            "setReaction" -> {
                val reaction = params.string(0) ?: throw RpcError("error-invalid-params", "reaction expected")
                val m = findMessage(params.string(1)) ?: throw RpcError("error-not-found", "no message")
                memberRoom(user, m.str("rid"))
                val reactions = m.obj("reactions") ?: JsonObject().also { m.add("reactions", it) }
                val names = reactions.obj(reaction)?.arr("usernames")?.map { it.asString }?.toMutableList() ?: mutableListOf()
                val wanted = params.param(2)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: (user.username !in names)
                if (wanted) { if (user.username !in names) names += user.username } else names -= user.username
                if (names.isEmpty()) reactions.remove(reaction) else reactions.add(reaction, jsonObject("usernames" to names))
                m.add("_updatedAt", meteorDate(Date()))
                emit("stream-room-messages", m.str("rid")!!, jsonArray(listOf(m)))
                JsonObject()
            }
            "setRoomStatus" -> {
                // A direct room is named by the other member's user name.
                val rid = directRoomWith(user, params.string(0)) ?: params.string(0)
                val status = when (params.string(1)) {
                    "accept" -> "accepted"
                    "decline" -> "declined"
                    else -> throw RpcError("error-invalid-params", "accept or decline expected")
                }
                val room = memberRoom(user, rid)
                room.add("pending", jsonArray(room.longs("pending") - user.attendeeId))
                room.add("declined", jsonArray(room.longs("declined") - user.attendeeId + listOfNotNull(user.attendeeId.takeIf { status == "declined" })))
                touch(sub(user, rid!!))
                emit("stream-notify-user", "${user.id}/subscriptions-changed", jsonArray(listOf("updated", subJson(user, rid))))
                jsonObject("rid" to rid, "status" to status)
            }
            "readMessages" -> {
                val rid = params.string(0)!!
                memberRoom(user, rid)
                val sub = sub(user, rid)
                sub.addProperty("unread", 0)
                sub.addProperty("alert", false)
                sub.add("ls", meteorDate(Date()))
                touch(sub)
                emit("stream-notify-user", "${user.id}/subscriptions-changed", jsonArray(listOf("updated", subJson(user, rid))))
                JsonObject()
            }
            else -> throw RpcError("method-not-found", "Method '$method' not found")
        }
    }

    private fun login(connection: Connection, params: JsonObject): JsonElement {
        val username = params.obj("user")?.str("username")
        val digest = params.obj("password")?.str("digest")?.lowercase()
        val user = userByName(username) ?: throw RpcError("403", "User not found")
        val candidates = listOfNotNull(
            user.attendee.str("chatPassword"),
            user.username.encodeUtf8().md5().hex(),
            user.username.encodeUtf8().sha1().hex(),
            user.username.encodeUtf8().sha256().hex()
        )
        if (candidates.none { it.encodeUtf8().sha256().hex() == digest }) throw RpcError("403", "Incorrect password")
        val token = state.newToken()
        tokens[token] = user.attendeeId
        connection.user = user
        return jsonObject("id" to user.id, "token" to token, "tokenExpires" to meteorDate(Date(System.currentTimeMillis() + 86_400_000)))
    }
}
