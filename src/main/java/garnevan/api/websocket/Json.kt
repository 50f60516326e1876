/*
 * Turns Gson JSON trees from the websocket API into the app's data objects, and turns dates back
 * into JSON. Each top-level parser accepts a nullable element and returns null, or an empty list,
 * when the element has the wrong JSON shape. Fields read with a bare `get(...).asString` are
 * required: a missing one throws instead of giving null. Parsers nest: `parseRoom` calls
 * `parseMessage`, which calls the user, attachment, URL, reaction and mention parsers, and
 * `parseDate` is shared by messages, rooms and deletions. The functions are stateless, so they can
 * be called in any order.
 */
package garnevan.api.websocket

import java.text.ParseException
import java.text.ParsePosition
import java.util.Date
import java.util.Locale
import garnevan.data.Attachment
import garnevan.data.DeletedMessage
import garnevan.data.Mention
import garnevan.data.RemoteUser
import garnevan.data.RemovedRoom
import garnevan.data.Reaction
import garnevan.data.RoomStatusChange
import garnevan.data.RoomUpdate
import garnevan.data.AuthToken
import garnevan.data.GarneVanApiError
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.internal.bind.util.ISO8601Utils
import garnevan.api.websocket.request.SetRoomStatusRequest
import garnevan.data.Message
import garnevan.data.Room
import garnevan.data.Url
import garnevan.data.UserRoles

/**
 * All four error fields are required; any input that is not a JSON object gives null.
 */
fun parseErrorResponse(element: JsonElement?): GarneVanApiError? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        GarneVanApiError(
            reason = get("reason").asString,
            errorType = get("errorType").asString,
            error = get("error").asString,
            message = get("message").asString
        )
    }
}

/**
 * The server's "id" field becomes `userId`.
 */
fun parseAuthToken(element: JsonElement?): AuthToken? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        AuthToken(userId = get("id").asString, token = get("token").asString)
    }
}

/**
 * Wraps epoch milliseconds in {"$date": millis}, the shape that `parseDate`'s object branch reads
 * back; for example Date(1000) becomes {"$date":1000}, and a null date gives null.
 */
fun dateToJson(date: Date?): JsonElement? {
    return date?.let {
        val millis = date.time
        JsonObject().apply {
            addProperty("\$date", millis)
        }
    }
}

// Accepts either {"$date": millis} or an ISO 8601 string.
private fun parseDate(json: JsonObject, name: String): Date? {
    // `JsonObject.get` returns null for an absent key, so a missing field is a null date rather
    // than an error.
    val timestamp = json[name]
    return when {
        timestamp == null -> null
        // Any object without a primitive "$date" member gives null.
        timestamp.isJsonObject -> {
            timestamp
                .asJsonObject["\$date"]
                ?.takeIf { it.isJsonPrimitive }
                ?.asLong
                ?.let(::Date)
        }
        timestamp.isJsonPrimitive -> {
            val text = timestamp.asString
            try {
                // `ParsePosition(0)` starts parsing at the first character; text that is not ISO
                // 8601 raises ParseException, which becomes null.
                ISO8601Utils.parse(text, ParsePosition(0))
            } catch (e: ParseException) {
                null
            }
        }
        else -> null
    }
}

/**
 * Mentions of "all" become the single `Mention.All`, "here" mentions are dropped, and every other
 * entry becomes a user mention with a required username.
 */
private fun parseMentions(element: JsonElement?): List<Mention> {
    return element?.takeIf { it.isJsonArray }?.asJsonArray
        ?.mapNotNull { mentionElement ->
            mentionElement?.takeIf { it.isJsonObject }?.asJsonObject?.run {
                // The `when` reads "_id" as a nullable string, and the `else` branch reads it
                // again as required.
                when (get("_id")?.takeIf { it.isJsonPrimitive }?.asString) {
                    "all" -> Mention.All
                    "here" -> null
                    else -> Mention.User(
                        id = get("_id").asString,
                        username = get("username").asString,
                        name = get("name")?.takeIf { it.isJsonPrimitive }?.asString
                    )
                }
            }
        }
        .orEmpty()
}

/**
 * `root` is passed down unchanged so that file attachments can read the enclosing object's "file"
 * member; entries that `parseAttachment` rejects are skipped.
 */
fun parseAttachments(element: JsonElement?, root: JsonObject): List<Attachment> {
    return element
        ?.takeIf { it.isJsonArray }
        ?.asJsonArray
        ?.mapNotNull { parseAttachment(it, root) }
        .orEmpty()
}

/**
 * The checks run in order, so an object with both "image_url" and "video_url" becomes an Image,
 * and a message link wins over both. Anything matching no branch gives null.
 */
fun parseAttachment(element: JsonElement?, root: JsonObject): Attachment? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        val type = get("type")?.takeIf { it.isJsonPrimitive }?.asString
        when {
            has("message_link") -> {
                // Because `run` is inline, this `return` exits `parseAttachment` itself, so a
                // message link without a readable "ts" is dropped entirely. Nested attachments get
                // this link object as their root.
                val timestamp = parseDate(this, "ts")
                    ?: return null
                Attachment.MessageLink(
                    timestamp = timestamp,
                    text = get("text").asString,
                    author = get("author_name").asString,
                    link = get("message_link").asString,
                    attachments = parseAttachments(get("attachments"), this)
                )
            }
            has("image_url") -> {
                // A missing or non-object "image_dimensions" gives (null, null); otherwise width
                // and height are each null unless they are primitives.
                val (width, height) = get("image_dimensions")
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                    ?.let { dimensions ->
                        dimensions.get("width")?.takeIf { it.isJsonPrimitive }?.asInt to
                            dimensions.get("height")?.takeIf { it.isJsonPrimitive }?.asInt
                    }
                    ?: (null to null)
                Attachment.Image(
                    title = get("title").asString,
                    preview = get("image_preview")?.takeIf { it.isJsonPrimitive }?.asString,
                    link = get("image_url").asString,
                    type = get("image_type").asString,
                    width = width,
                    size = get("image_size")?.takeIf { it.isJsonPrimitive }?.asLong,
                    description = get("description")?.takeIf { it.isJsonPrimitive }?.asString,
                    height = height
                )
            }
            has("video_url") -> {
                Attachment.Video(
                    title = get("title").asString,
                    link = get("video_url").asString,
                    type = get("video_type").asString,
                    size = get("video_size")?.takeIf { it.isJsonPrimitive }?.asLong
                )
            }
            // A "file" attachment takes its MIME type from the root object's "file" member, not
            // from the attachment.
            type == "file" -> {
                val fileType = root["file"]
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                    ?.get("type")
                    ?.takeIf { it.isJsonPrimitive }
                    ?.asString
                // Only JPEG and PNG files become images, built from title, title_link and type
                // alone; any other type, including a null one, becomes a File.
                when (fileType) {
                    "image/jpeg", "image/png" ->
                        Attachment.Image(
                            title = get("title").asString,
                            preview = null,
                            link = get("title_link").asString,
                            type = fileType,
                            width = null,
                            height = null,
                            size = null,
                            description = null
                        )
                    else ->
                        Attachment.File(
                            title = get("title").asString,
                            link = get("title_link").asString,
                            type = fileType
                        )
                }
            }
            else -> null
        }
    }
}

/**
 * An object without "_id" is not treated as a message and gives null.
 */
fun parseMessage(element: JsonElement?): Message? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        when {
            has("_id") -> {
                val id = get("_id").asString
                val typeString = get("t")?.takeIf { it.isJsonPrimitive }?.asString
                // An absent "t" gives UNSPECIFIED, while any unlisted value gives UNKNOWN, so
                // callers can tell the two apart.
                val type: Message.Type = when (typeString) {
                    "r" -> Message.Type.ROOM_NAME_CHANGED
                    "user-muted" -> Message.Type.USER_MUTED
                    "user-unmuted" -> Message.Type.USER_UNMUTED
                    "au" -> Message.Type.USER_ADDED
                    "ru" -> Message.Type.USER_REMOVED
                    "uj" -> Message.Type.USER_JOINED
                    "ul" -> Message.Type.USER_LEFT
                    "wm" -> Message.Type.WELCOME
                    "rm" -> Message.Type.MESSAGE_REMOVED
                    "subscription-role-added" -> Message.Type.ROLE_ADDED
                    "subscription-role-removed" -> Message.Type.ROLE_REMOVED
                    null -> Message.Type.UNSPECIFIED
                    else -> Message.Type.UNKNOWN
                }

                // "rid" and "msg" are required; the user, dates and lists below are optional and
                // fall back to null or empty.
                val roomId = get("rid").asString
                val text = get("msg").asString
                val user = parseUser(get("u"))
                val registered = parseDate(this, "ts")
                val updated = parseDate(this, "_updatedAt")
                // The message object is the root, so file attachments read the message's own
                // "file" member.
                val attachments = parseAttachments(get("attachments"), this)
                val urls = parseUrls(get("urls"))
                val reactions = parseReactions(get("reactions"))
                val mentions = parseMentions(get("mentions"))

                Message(
                    id = id,
                    type = type,
                    roomId = roomId,
                    text = text,
                    user = user,
                    registered = registered,
                    updated = updated,
                    attachments = attachments,
                    urls = urls,
                    reactions = reactions,
                    mentions = mentions
                )
            }
            else -> null
        }
    }
}

/**
 * "_id" and "username" are required, and "name" is optional.
 */
fun parseUser(element: JsonElement?): RemoteUser? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        RemoteUser(
            id = get("_id").asString,
            username = get("username").asString,
            name = get("name")?.takeIf { it.isJsonPrimitive }?.asString
        )
    }
}

/**
 * Expects a two-element array [event, payload]; for example ["removed", {"rid":"abc"}] gives
 * RoomUpdate.Removed("abc"). An array shorter than two gives null, an unlisted event name gives
 * Unknown, and an unparseable payload gives null.
 */
fun parseRoomEvent(element: JsonElement?): RoomUpdate? {
    return element?.takeIf { it.isJsonArray }?.asJsonArray?.let { roomEvent ->
        when {
            roomEvent.size() > 1 -> {
                when (roomEvent[0]?.takeIf { it.isJsonPrimitive }?.asString) {
                    "inserted" -> parseRoom(roomEvent[1])?.let(RoomUpdate::Added)
                    "updated" -> parseRoom(roomEvent[1])?.let(RoomUpdate::Changed)
                    "removed" -> roomEvent[1]
                        ?.takeIf { it.isJsonObject }
                        ?.asJsonObject
                        ?.get("rid")
                        ?.takeIf { it.isJsonPrimitive }
                        ?.asString
                        ?.let(RoomUpdate::Removed)
                    else -> RoomUpdate.Unknown
                }
            }
            else -> null
        }
    }
}

fun parseRoom(element: JsonElement?): Room? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        // The room id comes from "rid". The display name prefers "fname" and falls back to the
        // required "name". "open", "alert" and "unread" are required, "disableNotifications"
        // defaults to false, and an unlisted push setting becomes DEFAULT.
        Room(
            id = get("rid").asString,
            type = when (get("t")?.takeIf { it.isJsonPrimitive }?.asString) {
                "c" -> Room.Type.PUBLIC
                "p" -> Room.Type.PRIVATE
                "d" -> Room.Type.DIRECT
                "l" -> Room.Type.LIVE
                else -> Room.Type.UNKNOWN
            },
            name = get("fname")?.takeIf { it.isJsonPrimitive }?.asString ?: get("name").asString,
            open = get("open").asBoolean,
            alert = get("alert").asBoolean,
            unread = get("unread").asInt,
            registered = parseDate(this, "ts"),
            updated = parseDate(this, "_updatedAt"),
            seen = parseDate(this, "ls"),
            status = parseRoomStatus(get("status")?.takeIf { it.isJsonPrimitive }?.asString),
            lastMessage = parseMessage(get("lastMessage")),
            disableNotifications = get("disableNotifications")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false,
            mobileNotifications = when (get("mobilePushNotifications")?.takeIf { it.isJsonPrimitive }?.asString) {
                "nothing" -> Room.NotificationSettings.NOTHING
                "all" -> Room.NotificationSettings.ALL
                "mentions" -> Room.NotificationSettings.MENTIONS
                else -> Room.NotificationSettings.DEFAULT
            }
        )
    }
}

/**
 * A null or unlisted status maps to ACCEPTED, the same as "accepted".
 */
fun parseRoomStatus(status: String?): Room.Status {
    return when (status) {
        "accepted" -> Room.Status.ACCEPTED
        "pending" -> Room.Status.PENDING
        "blocked" -> Room.Status.BLOCKED
        "declined" -> Room.Status.DECLINED
        "waiting" -> Room.Status.WAITING
        else -> Room.Status.ACCEPTED
    }
}

/**
 * Entries that `parseUrl` rejects, including those marked ignoreParse, are skipped.
 */
fun parseUrls(element: JsonElement?): List<Url> {
    return element
        ?.takeIf { it.isJsonArray }
        ?.asJsonArray
        ?.mapNotNull { parseUrl(it) }
        .orEmpty()
}

/**
 * An object with "ignoreParse" set to true gives null here. Every other object must carry a "url"
 * string.
 */
fun parseUrl(element: JsonElement?): Url? {
    val url = element?.takeIf { it.isJsonObject }?.asJsonObject
        ?.takeUnless { json ->
            json["ignoreParse"]?.takeIf { it.isJsonPrimitive }?.asBoolean == true
        }
        ?: return null

    fun urlType(): Url.Type {
        return when {
            url["url"].asString.run {
                lowercase(Locale.US).let {
                    it.endsWith(".png") || it.endsWith(".jpg") || it.endsWith("jpeg")
                }
            } -> Url.Type.IMAGE

            // Plain `.let` runs even when no content type was found, and null compares unequal to
            // both types, so the check falls through.
            url["headers"]
                ?.takeIf { it.isJsonObject }
                ?.asJsonObject
                ?.get("contentType")
                ?.takeIf { it.isJsonPrimitive }
                ?.asString
                .let { it == "image/jpeg" || it == "image/png" } -> Url.Type.IMAGE

            else -> url["meta"]?.takeIf { it.isJsonObject }?.asJsonObject
                ?.run {
                    // An "ogType" that starts with "video" takes priority over "oembedType";
                    // without meta the type is OTHER.
                    when {
                        get("ogType")?.asString?.startsWith("video") == true -> Url.Type.VIDEO
                        else -> when (get("oembedType")?.asString) {
                            "video" -> Url.Type.VIDEO
                            "photo" -> Url.Type.IMAGE
                            else -> Url.Type.OTHER
                        }
                    }
                }
                ?: Url.Type.OTHER
        }
    }

    // Relative image links are completed from the parsed page URL.
    fun imageUrl(): String? {
        return url["meta"]?.takeIf { it.isJsonObject }?.asJsonObject
            ?.run {
                // The first of these four metadata keys that is present supplies the image link.
                val image = get("ogImage")
                    ?: get("twitterImage")
                    ?: get("msapplicationTileImage")
                    ?: get("oembedThumbnailUrl")

                val link = image?.asString
                if (link != null) {
                    // Only links starting with "/" are completed; absolute links are returned as
                    // given.
                    if (link.startsWith('/')) {
                        val parsedUrl = url["parsedUrl"]
                            ?.takeIf { it.isJsonObject }
                            ?.asJsonObject
                            ?.run {
                                if (link.startsWith("//")) {
                                    get("protocol")?.takeIf { it.isJsonPrimitive }?.asString
                                } else {
                                    val protocol = get("protocol")?.takeIf { it.isJsonPrimitive }?.asString
                                    val host = get("host")?.takeIf { it.isJsonPrimitive }?.asString
                                    if (protocol != null && host != null) "$protocol//$host" else null
                                }
                            }
                        when {
                            // With no "parsedUrl", or a missing protocol or host, the relative
                            // link is kept as is.
                            parsedUrl == null -> link
                            link.startsWith("//") -> "$parsedUrl$link"
                            else -> "$parsedUrl$link"
                        }
                    } else link
                } else null
            }
    }

    // Each metadata field takes the first key present in its listed order. With no "meta" object,
    // title, description, text, image, size and provider are all null.
    return Url(
        url = url["url"].asString,
        type = urlType(),
        title = url["meta"]?.takeIf { it.isJsonObject }?.asJsonObject
            ?.run {
                (get("ogTitle")
                    ?: get("twitterTitle")
                    ?: get("title")
                    ?: get("pageTitle")
                    ?: get("sailthruTitle")
                    ?: get("oembedTitle"))?.asString
            },
        description = url["meta"]?.takeIf { it.isJsonObject }?.asJsonObject
            ?.run {
                (get("ogDescription")
                    ?: get("twitterDescription")
                    ?: get("description")
                    ?: get("sailthruDescription"))?.asString
            },
        text = url["meta"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("text")?.asString,
        imageUrl = imageUrl(),
        width = url["meta"]?.takeIf { it.isJsonObject }?.asJsonObject
            ?.run {
                (get("ogImageWidth")
                    ?: get("ogVideoWidth")
                    ?: get("oembedThumbnailWidth"))?.asInt
            },
        height = url["meta"]?.takeIf { it.isJsonObject }?.asJsonObject
            ?.run {
                (get("ogImageHeight")
                    ?: get("ogVideoHeight")
                    ?: get("oembedThumbnailHeight"))?.asInt
            },
        provider = url["meta"]?.takeIf { it.isJsonObject }?.asJsonObject
            ?.run {
                (get("oembedProviderName")
                    ?: get("ogSiteName"))?.asString
            }
    )
}

/**
 * Each key of the reactions object is an emoji, and its value holds a "usernames" array. For
 * example {":+1:":{"usernames":["a","b"]}} gives one Reaction with two names. Non-string names are
 * dropped, and a malformed value gives an empty list.
 */
fun parseReactions(element: JsonElement?): List<Reaction> {
    return element
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
        ?.entrySet()
        ?.map { (emoji, reaction) ->
            Reaction(
                emoji = emoji,
                usernames = reaction
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                    ?.let { reactionObject ->
                        reactionObject.get("usernames")
                            ?.takeIf { it.isJsonArray }
                            ?.asJsonArray
                            ?.mapNotNull { it.takeIf { username -> username.isJsonPrimitive }?.asString }
                            .orEmpty()
                    }
                    .orEmpty()
            )
        }
        .orEmpty()
}

/**
 * "rid" is required, and the status falls back as in `parseRoomStatus`.
 */
fun parseRoomStatusChange(element: JsonElement?): RoomStatusChange? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        RoomStatusChange(
            roomId = get("rid").asString,
            status = parseRoomStatus(get("status")?.takeIf { it.isJsonPrimitive }?.asString)
        )
    }
}

/**
 * The `when` is an exhaustive expression over the enum, so adding an Action will not compile until
 * it gets a string here.
 */
internal fun actionToString(action: SetRoomStatusRequest.Action): String {
    return when (action) {
        SetRoomStatusRequest.Action.ACCEPT -> "accept"
        SetRoomStatusRequest.Action.DECLINE -> "decline"
    }
}

/**
 * "_id" is required, and a missing or unreadable "_deletedAt" gives a null timestamp.
 */
fun parseDeletedMessage(element: JsonElement?): DeletedMessage? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        DeletedMessage(
            messageId = get("_id").asString,
            timestamp = parseDate(this, "_deletedAt")
        )
    }
}

/**
 * Same as `parseDeletedMessage`, but keyed by the room id in "rid".
 */
fun parseDeletedRoom(element: JsonElement?): RemovedRoom? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        RemovedRoom(
            roomId = get("rid").asString,
            timestamp = parseDate(this, "_deletedAt")
        )
    }
}

fun parseUserRoles(element: JsonElement?): UserRoles? {
    return element?.takeIf { it.isJsonObject }?.asJsonObject?.run {
        // Roles other than moderator and owner collapse into OTHER, and a missing "roles" array
        // gives an empty list; the user is null when "u" is not an object.
        UserRoles(
            id = get("_id").asString,
            roomId = get("rid").asString,
            user = parseUser(get("u")),
            roles = get("roles")
                ?.takeIf { it.isJsonArray }
                ?.asJsonArray
                ?.map {
                    // Role names come as quoted JSON strings; strip the quotes.
                    it.toString().drop(1).dropLast(1).let { role ->
                        when (role) {
                            "moderator" -> UserRoles.Role.MODERATOR
                            "owner" -> UserRoles.Role.OWNER
                            else -> UserRoles.Role.OTHER
                        }
                    }
                }
                .orEmpty()
        )
    }
}
