/*
 * Reads a string from a possibly null map, treating empty strings as null.
 */
package app.media.files

import com.facebook.react.bridge.ReadableMap

fun ReadableMap?.getStringOrNull(key: String) = this?.getString(key)?.takeIf { it.isNotEmpty() }
