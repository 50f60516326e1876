package app.text3

import android.util.Patterns

/**
 * Null and empty input return false before the pattern runs.
 */
internal fun isValidEmail(email: CharSequence?): Boolean =
    !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

/**
 * The check above under the static form that callers name it by.
 */
object EmailValidator {

    fun isValidEmail(email: CharSequence?): Boolean = app.text3.isValidEmail(email)
}
