package utils

import android.os.Bundle

/**
 * The bundle's entries as a map, each key with the value stored under it.
 */
@Suppress("DEPRECATION")
fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { get(it) }
