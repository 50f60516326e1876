/*
 * Stand-in for the backend's file storage and content host, which can't be had: serves each
 * event's content files (EventSettings.json, EventStrings.json, UpdatedContent.json,
 * ConferenceInfo.json, Speakers.json, Tags.json, maps, profile model) under
 * content/{publicId}/{locale}/ as api/events/contentUrl names it, and stores and serves uploaded
 * files (private ones only with a signature that storage/sasUrl handed out).
 */
package stubs.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

internal class FilesDispatcher(private val state: StandInState) : Dispatcher() {

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) {
        val path = request.cleanPath()
        when (request.method) {
            "GET", "HEAD" -> {
                val response = content(path) ?: file(path, request) ?: return error(404, "no file $path")
                if (request.method == "HEAD") {
                    val length = response.getBody()?.size ?: 0L
                    response.setBody("").setHeader("Content-Length", length)
                }
                response
            }
            "POST", "PUT" -> upload(path, request)
            else -> error(405, request.method.orEmpty())
        }
    }

    /** content/{publicId}/{locale}/{file}: the event's content in the shapes ContentApi reads. */
    private fun content(path: String): MockResponse? {
        val match = Regex("content/([^/]+)/([^/]+)/(?:private/)?([^/]+)").matchEntire(path) ?: return null
        val event = state.eventByPublicId(match.groupValues[1]) ?: return null
        val body: Any = when (match.groupValues[3]) {
            "EventSettings.json" -> event.settings
            "EventStrings.json" -> event.strings
            "UpdatedContent.json" -> event.schedule
            "ConferenceInfo.json" -> jsonObject("dataVersion" to event.dataVersion, "id" to event.id, "publicId" to event.publicId)
            "Speakers.json" -> jsonObject("items" to event.attendees.filter { it.str("role") == "speaker" }.map { speaker(event, it, match.groupValues[2]) })
            "Tags.json" -> jsonObject("items" to event.tags)
            "GlobalMap.json" -> event.globalMap
            "IndoorMap.json" -> jsonObject("indoorMaps" to event.indoorMaps)
            "IndoorMapCollection.json" -> jsonObject("infos" to event.indoorMapInfos)
            "ProfileModel_v7.5.json" -> event.profileModel
            else -> return null
        }
        return json(body).setHeader("ETag", "\"${event.dataVersion}\"").setHeader("Last-Modified", event.dataVersion)
    }

    private fun speaker(event: EventData, a: JsonObject, locale: String) = jsonObject(
        "id" to a.long("id"), "eventId" to event.id, "locale" to locale,
        "firstName" to a.str("firstName"), "lastName" to a.str("lastName"), "company" to a.str("company"),
        "position" to a.str("position"), "thumbnail" to a.str("thumbnail"), "image" to a.str("image"),
        "originalImage" to a.str("originalImage"),
        "authorized" to state.sessions.values.any { it.eventId == event.id && it.attendeeId == a.long("id") },
        "hidden" to (a.bool("hidden") == true), "refused" to false,
        "organizer" to (a.bool("isOrganizer") == true),
        "fields" to a.objects("fields").map { jsonObject("id" to it.str("id"), "type" to it.str("type"), "value" to it.get("value")) },
        "role" to "speaker"
    )

    private fun file(path: String, request: RecordedRequest): MockResponse? {
        val stored = state.files[path] ?: return null
        if (path.startsWith("private/") && request.query("sig") !in state.signatures) return error(403, "signature required")
        return MockResponse().setHeader("Content-Type", stored.contentType).setBody(Buffer().write(stored.bytes))
    }

    /** Stores each file part (or a raw body) under the path it was sent to, and answers with its URL. */
    private fun upload(path: String, request: RecordedRequest): MockResponse {
        val parts = request.multipart().filter { it.fileName != null }
        val urls = if (parts.isEmpty()) {
            listOf(state.storeFile(path, request.body.clone().readByteArray(), request.getHeader("Content-Type") ?: "application/octet-stream"))
        } else parts.map { part ->
            val name = "${path.ifEmpty { "uploads" }}/${state.nextId()}-${part.fileName}"
            state.storeFile(name, part.bytes, part.contentType ?: "application/octet-stream")
        }
        return MockResponse().setHeader("Content-Type", "text/plain").setBody(urls.joinToString("\n"))
    }
}
