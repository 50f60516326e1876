/*
 * Builds a signature "v2,name,attendeeId,hash", where hash is the HMAC-SHA1 of attendee id
 * followed by event id, as 20 uppercase hex characters.
 */
package com.syrefen

import java.util.Locale
import okio.ByteString.Companion.encodeUtf8

internal fun buildSignature(eventId: Long, attendeeId: Long, attendeeName: String): String {
    return "v2,$attendeeName,$attendeeId,${hashSignature("$attendeeId$eventId")}"
}

internal fun hashSignature(string: String): String {
    val key = "HMAC_KEY_PLACEHOLDER".encodeUtf8()
    val input = string.encodeUtf8()

    return input.hmacSha1(key)
        .hex()
        .take(20)
        .uppercase(Locale.US)
}
