/*
 * Turns a UUID into base 36 text from only its first eight hex characters.
 */
package app.uuid

import java.nio.ByteBuffer

import java.util.UUID

fun UUID.toShortString(): String {
    return this
        .toString()
        .toByteArray()
        .let {
            ByteBuffer.wrap(it)
        }.let {
            it.long.toString(36)
        }
}
