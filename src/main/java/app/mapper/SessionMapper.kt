/*
 * Converts API Session entities into database rows for one event and locale: a SessionRecord per
 * session, plus attachment, group-link and location-order rows, and speaker and tag rows for
 * report-style sessions. Each single-session mapper returns null when a required field is missing.
 * Each Collection extension drops those nulls with mapNotNull and flattens the per-session lists.
 * A session without an id therefore yields no rows of any kind.
 */
package app.mapper

import com.syrefen.api.content.entities.Session
import com.syrefen.db.SessionGroup
import com.syrefen.db.SessionLocation
import com.syrefen.db.SessionAdvancedSettings
import com.syrefen.db.SessionAttachment
import com.syrefen.db.SessionSpeaker
import com.syrefen.db.SessionStyle
import com.syrefen.db.SessionTag
import com.syrefen.db.SessionRecord
import java.util.EnumSet

/**
 * A null list gives an empty list, and attachments lacking an id or title are silently skipped.
 */
private fun mapAttachments(
    attachments: List<Session.Attachment>?, event: Long, session: Long, locale: String
) = attachments?.mapNotNull {
    mapAttachment(it, event, session, locale)
}.orEmpty()

private fun mapAttachment(
    attachment: Session.Attachment, event: Long, session: Long, locale: String
): SessionAttachment? { return SessionAttachment(
    serverId = attachment.id ?: return null,
    title = attachment.title ?: return null,
    size = attachment.size,
    mime = attachment.type,
    url = attachment.url,
    isExternal = attachment.isExternal,
    eventId = event,
    locale = locale,
    sessionId = session
) }

/**
 * Keeps only settings whose name matches an enum constant case-insensitively and that are enabled.
 * ADVANCED_SETTINGS_ENABLED is then added whenever the list is non-null, so even [("unknown",
 * true)] yields {ADVANCED_SETTINGS_ENABLED}. That addition also keeps EnumSet.copyOf from
 * receiving an empty list. A null list gives an empty set.
 */
private fun mapSettings(settings: List<Session.Setting>?) = settings?.mapNotNull {
    val setting = it.name

    SessionAdvancedSettings.values().find { v ->
        setting.equals(v.name, true) && it.isEnabled
    }
}?.plus(SessionAdvancedSettings.ADVANCED_SETTINGS_ENABLED)?.run {
    EnumSet.copyOf(this)
} ?: EnumSet.noneOf(SessionAdvancedSettings::class.java)

fun List<Session>.flattenAttachments(event: Long, locale: String) = mapNotNull { session ->
    session.id?.let { id ->
        mapAttachments(session.attachments, event, id, locale)
    }
}.flatten()

fun Collection<Session>.mapSessions(event: Long, locale: String) = mapNotNull {
    it.mapSession(event, locale)
}

/**
 * Returns null unless id, title and all four start/end dates are present; the other fields may be
 * null.
 */
fun Session.mapSession(event: Long, locale: String): SessionRecord? { return SessionRecord(
    serverId = id ?: return null,
    title = title ?: return null,
    description = description,
    eventId = event,
    locale = locale,
    startDate = startDate ?: return null,
    startDateUtc = startDateUtc ?: return null,
    endDate = endDate ?: return null,
    endDateUtc = endDateUtc ?: return null,
    style = (style ?: SessionStyle.EVENT.ordinal).let {
        // A null style defaults to EVENT, and an out-of-range ordinal such as -1 also falls back
        // to EVENT instead of throwing.
        SessionStyle.values().run {
            if (it in 0..lastIndex) get(it) else SessionStyle.EVENT
        }
    },
    image = image,
    icon = icon,
    thumbnail = thumbnail,
    settings = mapSettings(settings)
) }

fun Session.mapSessionLinks(event: Long) = run {
    val id = this.id ?: return@run null

    // Produces one SessionGroup per group id; a null session id has already returned null, so
    // flattenSessionLinks drops that session.
    groupIds.map { g -> SessionGroup(event, id, g) }
        .ifEmpty {
            listOf(SessionGroup(event, id, 0L)) // Without groups, a single link to group 0 is stored.
        }
}

fun Collection<Session>.flattenSessionLinks(event: Long) =
    mapNotNull { it.mapSessionLinks(event) }.flatten()

fun Session.mapSessionOrders(event: Long) = run {
    val id = this.id ?: return@run null

    // The list position becomes the stored order, so locationIds [5, 9] give (5, 0) and (9, 1); an
    // empty list gives no rows.
    locationIds.mapIndexed { i, v ->
        SessionLocation(event, id, v, i.toLong())
    }
}

fun Collection<Session>.flattenSessionOrders(event: Long) =
    mapNotNull { it.mapSessionOrders(event) }.flatten()

fun Session.mapReportSections(event: Long) = run {
    // Compares the raw style Int with the REPORT ordinal, so a null or other style yields no
    // speaker rows.
    if (style != SessionStyle.REPORT.ordinal) {
        return@run null
    }

    val id = this.id ?: return@run null

    speakerIds.mapIndexed { i, v ->
        SessionSpeaker(event, id, v, i.toLong())
    }
}

fun Collection<Session>.flattenReportSections(event: Long) =
    mapNotNull { it.mapReportSections(event) }.flatten()

fun Session.mapReportEntries(event: Long) = run {
    if (style != SessionStyle.REPORT.ordinal) {
        return@run null
    }

    val id = this.id ?: return@run null

    if (tagIds.isEmpty()) {
        listOf(SessionTag(event, id, -1L, 0L)) // Without tags, a single entry with tag id -1 is stored.
    } else {
        // Tag order is kept by index, as with locations.
        tagIds.mapIndexed { i, v ->
            SessionTag(event, id, v, i.toLong())
        }
    }
}

fun Collection<Session>.flattenReportEntries(event: Long) =
    mapNotNull { it.mapReportEntries(event) }.flatten()
