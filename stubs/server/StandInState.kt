/*
 * Stand-in servers (see StandInServers): the in-memory state of the backend, its file storage and
 * the chat server, loaded from the plain JSON seed in stubs/server/seed. Every dispatcher works on
 * it under its lock.
 */
package stubs.server

import com.google.gson.JsonObject
import java.io.File
import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.atomic.AtomicLong

class StandInState private constructor(
    val urls: Urls,
    val appPublicId: String,
    /** The key the app signs event searches with (X-Signature), as its code names it. */
    val searchSignatureKey: String,
    val events: List<EventData>,
    val publicSettings: JsonObject
) {
    data class Urls(val backend: String, val chat: String, val files: String)

    /** A code "sent" by e-mail or text message; tests read it where a person would read the message. */
    data class SentCode(val contact: String, val code: String, val kind: String)

    /** A signed-in attendee of one event. */
    data class Session(val eventId: Long, val attendeeId: Long)

    class Otp(val contactType: String, val contact: String, val code: String, val sentAt: Long) {
        var verified = false
        var attempts = 0
    }

    class StoredFile(val bytes: ByteArray, val contentType: String)

    internal val outbox = mutableListOf<SentCode>()
    internal val sessions = HashMap<String, Session>()

    /** How far the server's clock runs ahead of this machine's, in seconds. */
    var clockAheadSeconds = 0L
    internal val otps = HashMap<String, Otp>()
    /** Wrong PINs in a row, by the installation that typed them. */
    internal val pinFailures = HashMap<String, Int>()
    /** When PINs were sent, by attendee id. */
    internal val pinSends = HashMap<Long, MutableList<Long>>()
    internal val files = HashMap<String, StoredFile>()
    internal val signatures = HashSet<String>()
    internal val ids = AtomicLong(100_000)
    private val random = SecureRandom()

    fun nextId(): Long = ids.incrementAndGet()

    fun newToken(): String = ByteArray(18).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    fun newCode(length: Int): String = (1..length).joinToString("") { random.nextInt(10).toString() }

    fun event(id: Long?): EventData? = events.firstOrNull { it.id == id }

    fun eventByPublicId(publicId: String?): EventData? = events.firstOrNull { it.publicId == publicId }

    fun eventByToken(token: String?): EventData? = token?.let { t -> events.firstOrNull { it.apiToken == t } }

    /** Hands out a new user token for an attendee. */
    fun signIn(event: EventData, attendeeId: Long): String {
        val token = newToken()
        sessions[token] = Session(event.id, attendeeId)
        return token
    }

    fun storeFile(path: String, bytes: ByteArray, contentType: String): String {
        files[path] = StoredFile(bytes, contentType)
        return urls.files + path
    }

    companion object {
        fun load(seedDir: File, urls: Urls): StandInState {
            val app = parseJson(File(seedDir, "app.json").readText()).asJsonObject
            val events = app.arr("events").map { name ->
                EventData(parseJson(File(seedDir, "events/${name.asString}.json").readText()).asJsonObject, urls)
            }
            return StandInState(urls, app.str("appPublicId").orEmpty(), app.str("searchSignatureKey").orEmpty(), events, app.obj("chatPublicSettings") ?: JsonObject())
        }
    }
}

/** One event: what its seed holds, and what attendees did since the start. */
class EventData(seed: JsonObject, urls: StandInState.Urls) {
    val id: Long = seed.obj("event")!!.long("id")!!
    val publicId: String = seed.obj("event")!!.str("publicId")!!
    val listing: JsonObject = seed.obj("event")!!
    val locales: List<String> = seed.arr("locales").map { it.asString }.ifEmpty { listOf("en") }
    val settings: JsonObject = seed.obj("settings")!!.also { it.addProperty("id", id) }
    val apiToken: String = settings.obj("settings")?.str("etag").orEmpty()
    /** The content version that ConferenceInfo.json names; publishing new content moves it on. */
    var dataVersion: String = seed.str("dataVersion") ?: "2026-12-01T00:00:00.000Z"
    val strings: JsonObject = seed.obj("strings") ?: JsonObject()
    /** Readiness of the event's background features (chat, attendees), as async-feature-statuses reports it. */
    val featureStatuses: JsonObject = seed.obj("featureStatuses") ?: JsonObject()
    val schedule: JsonObject = seed.obj("schedule") ?: JsonObject()
    val tags = seed.objects("tags")
    val profileModel = seed.arr("profileModel")
    val globalMap: JsonObject = seed.obj("globalMap") ?: JsonObject()
    val indoorMaps = seed.objects("indoorMaps")
    val indoorMapInfos = seed.objects("indoorMapInfos")
    val attendees: MutableList<JsonObject> = seed.objects("attendees").toMutableList()
    val polls = seed.objects("polls")
    val feeds = seed.objects("feeds")
    val catalogs = seed.objects("catalogs")
    val quests = seed.objects("quests")
    val scorms = seed.objects("scorms")
    val courses = seed.objects("courses")
    val streams = seed.objects("streams")
    val videos = seed.objects("videos")
    val youtubeVideos = seed.objects("youtubeVideos")
    val partners: JsonObject = seed.obj("partners") ?: JsonObject()
    val meetingPlaces = seed.objects("meetingPlaces")
    val meetingDays = seed.objects("meetingDays")
    val meetingDurationMinutes: Long = seed.long("meetingDurationMinutes") ?: 30
    val chatRooms: MutableList<JsonObject> = seed.objects("chatRooms").toMutableList()

    // What attendees did, kept in memory.
    val questions = mutableListOf<JsonObject>()
    val questionLikes = HashMap<Long, MutableSet<Long>>()
    val favorites = mutableListOf<JsonObject>()
    val deletedFavorites = mutableListOf<JsonObject>()
    val pollAnswers = mutableListOf<JsonObject>()
    val completedPolls = HashSet<Pair<Long, Long>>()
    val pollCompletionDates = HashMap<Pair<Long, Long>, Date>()
    val posts: MutableList<JsonObject> = feeds.flatMap { feed ->
        feed.objects("themes").flatMap { theme ->
            theme.objects("posts").onEach {
                it.addProperty("feedId", feed.long("id"))
                it.addProperty("themeId", theme.long("id"))
            }
        }
    }.toMutableList()
    val postLikes = HashMap<Long, MutableSet<Long>>()
    val postReads = HashMap<Pair<Long, Long>, Date>()
    val postImages = HashMap<Long, JsonObject>()
    val completedStages = HashSet<Pair<Long, Long>>()
    val openedStages = HashSet<Pair<Long, Long>>()
    val openedCourses = HashSet<Pair<Long, Long>>()
    val scormStates = HashMap<Pair<Long, Long>, JsonObject>()
    val meetings: MutableList<JsonObject> = seed.objects("meetings").toMutableList()
    val enabledTimes = HashMap<Long, List<JsonObject>>()
    val notificationSettings = HashMap<Long, JsonObject>()
    val privacyAcceptances = HashMap<Long, String>()
    val profileLanguages = HashMap<Long, String>()
    val notificationConfirmations = mutableListOf<JsonObject>()
    val metrics = mutableListOf<JsonObject>()
    val chatRoomSettings = HashMap<Pair<Long, String>, String>()

    init {
        val files = urls.files
        fun expand(o: JsonObject) {
            for ((k, v) in o.entrySet().toList()) when {
                v.isJsonPrimitive && v.asJsonPrimitive.isString && v.asString.contains("{files}") ->
                    o.addProperty(k, v.asString.replace("{files}", files))
                v.isJsonObject -> expand(v.asJsonObject)
                v.isJsonArray -> v.asJsonArray.forEachIndexed { i, e ->
                    if (e.isJsonObject) expand(e.asJsonObject)
                    else if (e.isJsonPrimitive && e.asJsonPrimitive.isString && e.asString.contains("{files}"))
                        v.asJsonArray.set(i, com.google.gson.JsonPrimitive(e.asString.replace("{files}", files)))
                }
            }
        }
        expand(seed)
    }

    fun attendee(id: Long?): JsonObject? = attendees.firstOrNull { it.long("id") == id }

    fun poll(id: Long?): JsonObject? = polls.firstOrNull { it.long("id") == id }

    fun feed(id: Long?): JsonObject? = feeds.firstOrNull { it.long("id") == id }

    fun theme(feedId: Long?, themeId: Long?): JsonObject? =
        feed(feedId)?.objects("themes")?.firstOrNull { it.long("id") == themeId }

    fun quest(id: Long?): JsonObject? = quests.firstOrNull { it.long("id") == id }

    fun course(id: Long?): JsonObject? = courses.firstOrNull { it.long("courseId") == id }

    fun isOrganizer(attendeeId: Long?): Boolean = attendee(attendeeId)?.bool("isOrganizer") == true

    fun fullName(a: JsonObject): String = listOfNotNull(a.str("firstName"), a.str("lastName")).joinToString(" ")
}
