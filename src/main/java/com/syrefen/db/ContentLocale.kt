/*
 * Value object tying an event to a content locale and an app locale. All three properties drive
 * equals, hashCode and toString, so a difference in any one makes two instances unequal.
 */
package com.syrefen.db

class ContentLocale(val eventId: kotlin.Long,
                    val contentLocale: kotlin.String,
                    val appLocale: kotlin.String) {

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true

        if (other !is ContentLocale) return false
        if (eventId != other.eventId) return false
        if (contentLocale != other.contentLocale) return false
        if (appLocale != other.appLocale) return false

        return true
    }

    /**
     * Worked example: eventId 5 hashes to 5, and "en" hashes to 101*31+110 = 3241. After
     * contentLocale the result is 31*5+3241 = 3396, and appLocale is then folded in the same way.
     */
    override fun hashCode(): kotlin.Int {
        var result = eventId.hashCode()
        result = 31 * result + contentLocale.hashCode()
        result = 31 * result + appLocale.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return """
        |ContentLocale [
        |  eventId: $eventId
        |  contentLocale: $contentLocale
        |  appLocale: $appLocale
        |]
        """.trimMargin()
    }
}
