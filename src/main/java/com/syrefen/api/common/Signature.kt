/*
 * Returns the HMAC-SHA256 of the UTF-8 text under a fixed key, Base64-encoded and upper-cased.
 */
package com.syrefen.api.common

import okio.ByteString.Companion.encodeUtf8
import java.util.Locale

fun sign(data: String): String {
    return data.encodeUtf8()
        .hmacSha256("HMAC_KEY_PLACEHOLDER".encodeUtf8())
        .base64()
        .uppercase(Locale.US)
}
