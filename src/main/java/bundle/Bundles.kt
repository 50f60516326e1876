/*
 * Copies a String-keyed map into an Android Bundle, choosing the put call by each value's runtime
 * type and turning nested maps into nested bundles.
 */
package bundle

import android.os.Bundle

/** Puts each entry of the map into a Bundle under its key; nested maps become nested bundles. */
fun Map<String, *>.toBundle(): Bundle = Bundle().also { bundle ->
    forEach { (key, value) -> bundle.putValue(key, value) }
}

/**
 * The nullable and non-null receivers erase to the same JVM signature, so this overload needs its
 * own JVM name.
 */
@JvmName("toBundleOrNull")
fun Map<String, *>?.toBundle(): Bundle? = this?.toBundle()

internal fun Bundle.putValue(key: String, value: Any?) {
    when (value) {
        null -> putString(key, null)
        is String -> putString(key, value)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Map<*, *> -> putBundle(key, Bundle().also { nested ->
            value.forEach { (nestedKey, nestedValue) -> nested.putValue(nestedKey.toString(), nestedValue) }
        })
        else -> putString(key, value.toString())
    }
}
