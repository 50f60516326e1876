/*
 * Wraps a java.util.Locale and can build one from a tag string, treating '_' and '-' alike;
 * equality and hashing follow the wrapped Locale.
 */
package com.syrefen.app

import java.util.Locale

class AppLocale(val locale: Locale) {
    constructor(locale: String) : this(
        locale
            .replace('_', '-')
            .split('-')
            .filter { it.isNotEmpty() }
            .run {
                // Up to three parts are used, so "en_US" gives Locale("en", "US"); an empty string
                // leaves no parts and this[0] throws.
                when {
                    size > 2 -> Locale(this[0], this[1], this[2])
                    size == 2 -> Locale(this[0], this[1])
                    else -> Locale(this[0])
                }
            }
    )

    /**
     * With no country, as for Locale("en"), the tag ends in a dash: "en-".
     */
    val tag: String = "${locale.language}-${locale.country}"
    val language: String = locale.language

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppLocale) return false
        return locale == other.locale
    }

    override fun hashCode(): Int = locale.hashCode()

    override fun toString(): String = locale.toString()
}
