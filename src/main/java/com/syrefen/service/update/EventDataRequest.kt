/*
 * Carries the parameters for loading one event's data (id, locales, content paths, a version date,
 * settings and a forced flag) and defines value equality over the identifying fields, so matching
 * requests compare and hash alike.
 */
package com.syrefen.service.update

import com.syrefen.api.content.entities.EventSettings
import java.util.Date

/** @suppress */
class EventDataRequest(
    val eventId: Long,
    val appLocale: String,
    val contentPath: String,
    val privateContentPath: String,
    val contentLocale: String,
    val version: Date,
    val settings: EventSettings,
    val forced: Boolean
) {

    // settings and forced do not take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Returns false for null or for any other class, since other?.javaClass is then null or a
        // different class.
        if (javaClass != other?.javaClass) return false

        other as EventDataRequest

        if (eventId != other.eventId) return false
        if (appLocale != other.appLocale) return false
        if (contentPath != other.contentPath) return false
        if (privateContentPath != other.privateContentPath) return false
        if (contentLocale != other.contentLocale) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Combines the same six fields as equals, so equal requests always share a hash code.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + appLocale.hashCode()
        result = 31 * result + contentPath.hashCode()
        result = 31 * result + privateContentPath.hashCode()
        result = 31 * result + contentLocale.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }
}
