/*
 * Maps API tags to TagRecords for one event and locale, skipping any tag without an id, name or
 * color. A fixed placeholder record with id -1 is appended even when the input is empty.
 */
package app.mapper

import com.syrefen.api.content.entities.Tag
import com.syrefen.db.TagRecord
import com.syrefen.db.TagVisibility

fun Collection<Tag>.mapTags(event: Long, locale: String) = mapNotNull {
    val id = it.id ?: return@mapNotNull null

    // Only 1 and 0 map to visible states; -1 and any other value become NEVER.
    val visibility = when (it.visibilityFlag) {
        1 -> TagVisibility.VISIBLE_IN_SCHEDULE
        0 -> TagVisibility.INVISIBLE_IN_SCHEDULE
        -1 -> TagVisibility.NEVER
        else -> TagVisibility.NEVER
    }

    TagRecord(
        serverId = id,
        eventId = event,
        locale = locale,
        name = it.name ?: return@mapNotNull null,
        color = it.color ?: return@mapNotNull null,
        visibility = visibility
    )
} + TagRecord( // Empty tag with id -1 appended to every result.
    serverId = -1L,
    eventId = event,
    locale = locale,
    name = "",
    color = 0xffffff,
    visibility = TagVisibility.NEVER
)
