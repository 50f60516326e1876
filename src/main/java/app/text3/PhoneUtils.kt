package app.text3

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Optional plus, then eleven digits, each possibly preceded by spaces, dashes, dots or brackets.
 */
private val PHONE_PATTERN = Regex("((\\+)?)([\\s-.()]*\\d){11}")

internal fun normalizePhone(phone: String?): String? {
    if (phone.isNullOrEmpty()) {
        return phone
    }

    // Keeps only digits and dots, then puts back a leading plus if the input had one.
    val normalizedPhone = phone
        .replace("[^\\d.]".toRegex(), "")
        .let { number -> if (phone.startsWith("+")) "+$number" else number }

    // An eleven-digit number starting with 7 or 8 gets the +7 prefix instead
    val matchResult = PHONE_PATTERN.find(phone)
    if (matchResult != null) {
        var number = matchResult.value.replace("[^+\\d]".toRegex(), "")
        if (number.startsWith("7") || number.startsWith("8")) {
            // Drops only the first digit; separators were already removed from the match.
            number = number.substring(1)
            return "+7$number"
        }
    }

    return normalizedPhone
}

internal fun String.formatInternational(): String {
    // With no default region, only numbers written with a leading plus parse; otherwise the string
    // comes back unchanged.
    val phoneNumber = try {
        PhoneNumberUtil.getInstance().parse(this, null)
    } catch (e: NumberParseException) {
        null
    }
    return phoneNumber?.let {
        PhoneNumberUtil.getInstance().format(it, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } ?: this
}

/**
 * The helpers above under the static form that callers name them by.
 */
object PhoneUtils {

    fun normalizePhone(phone: String?): String? = app.text3.normalizePhone(phone)

    fun formatInternational(phone: String): String = phone.formatInternational()
}
