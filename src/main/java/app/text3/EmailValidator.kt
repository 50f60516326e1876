package app.text3

import android.util.Patterns

/**
 * Null and empty input return false before the pattern runs.
 */
internal fun isValidEmail(email: CharSequence?): Boolean =
    !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
