/*
 * Gson type adapter for Date that reads strings through parse2 and writes UTC ISO-8601 text with
 * milliseconds. parse2 normalizes the input first: it appends a Z suffix, collapses zero offsets
 * into Z and trims fractional seconds before ISO8601Utils parses the result.
 */
package com.syrefen.api.common.entities

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date
import java.util.TimeZone

class DateAdapter : TypeAdapter<Date>() {

    companion object {
        fun parse2(dateString: String): Date {
            // Dates without a timezone suffix are treated as UTC
            var str = dateString
            if (!str.endsWith("Z")) {
                str += "Z"
            }
            // An input ending in +00:00 became +00:00Z above, and this turns it into a plain Z.
            if (str.endsWith("+00:00Z")) {
                str = str.replace("+00:00Z", "Z")
            }
            if (str.endsWith("-00:00Z")) {
                str = str.replace("-00:00Z", "Z")
            }

            // Fractional seconds are trimmed to three digits
            val matcher = PATTERN.matcher(str)
            if (matcher.find()) {
                val group = matcher.group(0)
                // The match includes the dot, so substring(0, 4) keeps the dot plus three digits:
                // .123456 becomes .123.
                if (group.length > 3) {
                    str = str.replace(group, group.substring(0, 4))
                }
            }

            try {
	            return ISO8601Utils.parse(str, ParsePosition(0))
            } catch (e: ParseException) {
                // Parse failures surface as JsonSyntaxException carrying the normalized string,
                // not the raw input.
                throw JsonSyntaxException(str, e)
            }
        }
    }

    override fun read(reader: JsonReader): Date? {
        // JSON null is consumed and mapped to null rather than being passed to parse2.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        val dateStr = reader.nextString()
        return parse2(dateStr)
    }

    override fun write(out: JsonWriter, date: Date?) {
        if (date == null) {
            out.nullValue()
        } else {
            out.value(ISO8601Utils.format(date, true, TimeZone.getTimeZone("GMT")))
        }
    }
}
