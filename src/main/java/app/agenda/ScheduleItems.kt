/*
 * Maps schedule rows to agenda items in the same order and count. The top-level function branches
 * on the row's kind; a session row is then split by its SessionStyle, and an advertisement by
 * whether it has an image URL.
 */
package app.agenda

import com.syrefen.db.SessionStyle
import com.syrefen.ui.schedule.common.view.SessionSubtitleFormat
import schedule.ScheduleItem

/**
 * Turns ordered schedule rows into the items that the schedule lists show: reports keep their
 * speakers and tag names, events and fillers their style, and an advertisement with an image
 * becomes an image advertisement, one without a text advertisement. Without a subtitle format
 * the subtitle is empty.
 */
internal fun List<ScheduleItem>.toAgendaItems(subtitleFormat: SessionSubtitleFormat?): List<AgendaItem> =
    map { item ->
        when (item) {
            is ScheduleItem.SessionItem -> item.toAgendaItem(subtitleFormat?.format(item) ?: "")
            is ScheduleItem.Advertisement -> item.toAgendaItem()
        }
    }

/**
 * The subtitle arrives already formatted, so it is computed for a filler too, even though
 * FillerItem has no subtitle field. Only REPORT and FILLER have their own branches, and every
 * other style falls through to EventItem.
 */
private fun ScheduleItem.SessionItem.toAgendaItem(subtitle: CharSequence): AgendaItem = when (style) {
    // Tag names are joined with the default separator, so tags named A and B give "A, B" and no
    // tags give an empty string.
    SessionStyle.REPORT -> AgendaItem.ContentItem.ReportItem(
        eventId = id,
        serverId = sessionId,
        title = title,
        startDate = startDate,
        endDate = endDate,
        isFavorite = favorite,
        subtitle = subtitle,
        speakers = speakers,
        tags = tags.joinToString { it.name },
    )
    // An image id of 42 becomes the icon "42", and a null id leaves the icon null.
    SessionStyle.FILLER -> AgendaItem.ContentItem.FillerItem(
        eventId = id,
        serverId = sessionId,
        title = title,
        startDate = startDate,
        endDate = endDate,
        isFavorite = favorite,
        icon = imageId?.toString(),
    )
    else -> AgendaItem.ContentItem.EventItem(
        eventId = id,
        serverId = sessionId,
        title = title,
        startDate = startDate,
        endDate = endDate,
        isFavorite = favorite,
        icon = imageId?.toString(),
        subtitle = subtitle,
    )
}

/**
 * A session sends its own id to eventId, but an advertisement keeps its eventId and sends its id
 * to serverId.
 */
private fun ScheduleItem.Advertisement.toAgendaItem(): AgendaItem =
    if (imageUrl != null) {
        // Both branches always leave the colours and the logo null and always show the title; the
        // only difference between them is the image.
        AgendaItem.AdvertisementItem.ImageAdvertisement(
            eventId = eventId,
            serverId = id,
            title = title,
            startDate = startDate,
            endDate = endDate,
            site = url,
            image = imageUrl,
            backgroundStyle = backgroundStyle,
            startColor = null,
            endColor = null,
            actionOnTap = onTapAction,
            titleColor = null,
            showTitle = true,
            logo = null,
        )
    } else {
        AgendaItem.AdvertisementItem.TextAdvertisement(
            eventId = eventId,
            serverId = id,
            title = title,
            startDate = startDate,
            endDate = endDate,
            site = url,
            image = null,
            backgroundStyle = backgroundStyle,
            startColor = null,
            endColor = null,
            actionOnTap = onTapAction,
            titleColor = null,
            showTitle = true,
            logo = null,
        )
    }
