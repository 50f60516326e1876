package app.text

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.method.DigitsKeyListener
import java.util.Locale

/**
 * Builds a key listener which accepts digits. The listener will be API-lint friendly.
 *
 * @param sign `true` if sign is accepted, `false` otherwise.
 * @param decimal `true` if decimals are allowed, `false` otherwise.
 * @param locale The locale for which the listener will be created.
 *
 * @return A new digits key listener.
 */
@Suppress("DEPRECATION")
fun createKeyListener(sign: Boolean, decimal: Boolean, locale: Locale): DigitsKeyListener {
    // Only API 26 (O) and later offer the locale-aware overload. Older releases get the listener
    // built without a locale.
    return if (VERSION.SDK_INT >= VERSION_CODES.O) {
        DigitsKeyListener.getInstance(locale, sign, decimal)
    } else {
        // Kotlin sees the platform return as possibly null, so `!!` keeps the declared non-null
        // return type.
        DigitsKeyListener.getInstance(sign, decimal)!!
    }
}
