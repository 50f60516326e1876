/*
 * Phone text helpers built on libphonenumber: strip formatting, validate, check allowed
 * characters, and split raw text into a PhoneModel.
 */
package com.syrefen.auth.common

import android.content.Context
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.countries.CountryCodeModel
import app.text3.PhoneUtils
import com.syrefen.country.getCountryIcon

/**
 * Drops everything except digits and '+', so "+1 (555) 123-4567" becomes "+15551234567".
 */
private val NON_PHONE_CHARS_REGEX = "[^\\d+]".toRegex()
/**
 * Allows only spaces, parentheses, hyphens, '+' and digits, and needs at least one character, so
 * an empty string fails.
 */
private val PHONE_CHARS_REGEX = "^[ ()\\-+\\d]+$".toRegex()

fun CharSequence.stripFormatting(): CharSequence {
    val stripped = NON_PHONE_CHARS_REGEX.replace(this, "")

    return stripped
}

fun isValidPhoneNumber(s: CharSequence?) = if (s == null) {
    false
} else {
    try {
        val util = PhoneNumberUtil.getInstance()
        // With no default region, parsing only succeeds for numbers in international '+' form;
        // anything else throws and gives false.
        util.isValidNumber(util.parse(s, null))
    } catch (e: NumberParseException) {
        false
    }
}

fun containsOnlyPhoneChars(s: CharSequence?) = if (s == null) {
    false
} else {
    PHONE_CHARS_REGEX.matches(s)
}

fun CharSequence.parsePhoneNumber(context: Context, defaultCode: CountryCodeModel): PhoneModel {
    val formattedNumber = PhoneUtils.normalizePhone(this.toString())
    return try {
        val number = PhoneNumberUtil.getInstance().parse(formattedNumber, null)
        val countryName = PhoneNumberUtil.getInstance().getRegionCodeForNumber(number)
        val countryCode = CountryCodeModel(countryName,
                number.countryCode,
                context.getCountryIcon(countryName)
        )

        PhoneModel(countryCode, number.nationalNumber.toString())
    } catch (t: Throwable) {
        PhoneModel(
                defaultCode,
                formattedNumber?.replace("[^\\d.]".toRegex(), "")
        )
    }
}
