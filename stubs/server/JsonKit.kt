/*
 * Stand-in servers (see StandInServers): small JSON, date and HTTP helpers that the stand-in's
 * dispatchers share.
 */
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal val gson = GsonBuilder().serializeNulls().create()

internal fun parseJson(text: String): JsonElement =
    if (text.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(text)

internal fun JsonObject.str(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.long(name: String): Long? =
    get(name)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asLong }.getOrNull() }

internal fun JsonObject.int(name: String): Int? = long(name)?.toInt()

internal fun JsonObject.bool(name: String): Boolean? =
    get(name)?.takeIf { it.isJsonPrimitive }?.let { p ->
        if (p.asJsonPrimitive.isBoolean) p.asBoolean else p.asString.toBooleanStrictOrNull()
    }

internal fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

internal fun JsonObject.arr(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

internal fun JsonObject.objects(name: String): List<JsonObject> =
    arr(name).filter { it.isJsonObject }.map { it.asJsonObject }

internal fun JsonObject.longs(name: String): List<Long> =
    arr(name).filter { it.isJsonPrimitive }.map { it.asLong }

internal fun jsonObject(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (k, v) -> add(k, toJson(v)) }
}

internal fun jsonArray(items: Iterable<Any?>): JsonArray = JsonArray().apply { items.forEach { add(toJson(it)) } }

internal fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Date -> JsonPrimitive(formatDate(value))
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), toJson(v)) } }
    is Iterable<*> -> jsonArray(value)
    else -> gson.toJsonTree(value)
}

private fun isoFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

internal fun formatDate(date: Date): String = isoFormat().format(date)

/** Reads the ISO 8601 forms the app sends (with or without zone, fraction or time). */
internal fun parseDate(text: String?): Date? {
    if (text.isNullOrBlank()) return null
    var s = text.trim().replace(' ', 'T')
    if (s.length == 10) s += "T00:00:00"
    // Fraction digits past the third are cut off, not rounded, so ".1234567" is read as 123 ms,
    // while ISO 8601 itself allows a fraction of any length.
    s = s.replace(Regex("(\\.\\d{3})\\d+"), "$1")
    // A time with no zone designator is read as UTC here, and a bare date becomes midnight UTC,
    // while ISO 8601 takes a time without a zone as local time.
    if (!s.endsWith("Z") && !Regex("[+-]\\d\\d:?\\d\\d$").containsMatchIn(s.substring(10))) s += "Z"
    s = s.replace(Regex("([+-]\\d\\d):(\\d\\d)$"), "$1$2")
    val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mmX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ"
    )
    for (p in patterns) {
        val f = SimpleDateFormat(p, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC"); isLenient = false }
        runCatching { return f.parse(s) }
    }
    return null
}

/** A Meteor-style date ({"$date": millis}) as the chat protocol writes it. */
internal fun meteorDate(date: Date?): JsonElement =
    date?.let { jsonObject("\$date" to it.time) } ?: JsonNull.INSTANCE

/**
 * Meteor's EJSON writes a date only as {"$date": millis}. This reader also takes a bare number as
 * epoch milliseconds and passes any other primitive string to parseDate.
 */
internal fun readMeteorDate(element: JsonElement?): Date? = when {
    element == null || element.isJsonNull -> null
    element.isJsonObject -> element.asJsonObject.long("\$date")?.let(::Date)
    element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> Date(element.asLong)
    element.isJsonPrimitive -> parseDate(element.asString)
    else -> null
}

internal fun json(body: Any?, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(toJson(body).toString())

internal fun empty(code: Int = 200): MockResponse = MockResponse().setResponseCode(code)

internal fun error(code: Int, message: String): MockResponse =
    json(jsonObject("status" to "error", "error" to message, "message" to message), code)

/** The width and height that a PNG, GIF or JPEG image's header gives, or 0 and 0 for other data. */
internal fun imageSize(bytes: ByteArray): Pair<Int, Int> {
    fun u(i: Int) = bytes[i].toInt() and 0xFF
    fun be16(i: Int) = u(i) shl 8 or u(i + 1)
    fun be32(i: Int) = be16(i) shl 16 or be16(i + 2)
    if (bytes.size >= 24 && u(0) == 0x89 && u(1) == 'P'.code && u(12) == 'I'.code) return be32(16) to be32(20)
    if (bytes.size >= 10 && String(bytes, 0, 4, Charsets.ISO_8859_1) == "GIF8") return (u(6) or (u(7) shl 8)) to (u(8) or (u(9) shl 8))
    if (bytes.size >= 4 && u(0) == 0xFF && u(1) == 0xD8) {
        var i = 2
        while (i + 9 < bytes.size && u(i) == 0xFF) {
            val marker = u(i + 1)
            if (marker in 0xC0..0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) return be16(i + 7) to be16(i + 5)
            i += 2 + be16(i + 2)
        }
    }
    return 0 to 0
}

/** One part of a multipart/form-data body. */
internal class FormPart(val name: String?, val fileName: String?, val contentType: String?, val bytes: ByteArray)

internal fun RecordedRequest.multipart(): List<FormPart> {
    val type = getHeader("Content-Type") ?: return emptyList()
    val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1) ?: return emptyList()
    val parts = mutableListOf<FormPart>()
    MultipartReader(Buffer().write(body.clone().readByteArray()), boundary).use { reader ->
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("[; ]name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            parts += FormPart(name, fileName, part.headers["Content-Type"], part.body.readByteArray())
        }
    }
    return parts
}

internal fun RecordedRequest.bodyJson(): JsonElement = parseJson(body.clone().readUtf8())

internal fun RecordedRequest.bodyObject(): JsonObject =
    bodyJson().takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

internal fun RecordedRequest.query(name: String): String? = requestUrl?.queryParameter(name)

/** The request path without its query, with repeated slashes folded and no leading slash. */
internal fun RecordedRequest.cleanPath(): String =
    (requestUrl?.encodedPath ?: path.orEmpty().substringBefore('?'))
        .replace(Regex("/+"), "/").removePrefix("/").removeSuffix("/")
