/*
 * Flattens a catalog tree into searchable text keyed to display items. buildSearchIndex starts
 * toSearchEntries at the root, which recurses only into catalogs that pass the group check and
 * turns each supported child into a text-to-Item pair, with rich text run through stripHtml first.
 * Attendees repeated across catalogs are then collapsed by id before the pairs become a map.
 */
package app.catalog

import com.syrefen.api.YoutubeApi
import com.syrefen.api.mobile.entities.Catalog
import com.syrefen.api.mobile.entities.CatalogAttendee
import com.syrefen.api.mobile.entities.CatalogFile
import com.syrefen.api.mobile.entities.CatalogItem
import com.syrefen.api.mobile.entities.CatalogLink
import com.syrefen.api.mobile.entities.CatalogMedia
import com.syrefen.api.mobile.entities.CatalogPoll
import com.syrefen.api.mobile.entities.CatalogText
import com.syrefen.media.MediaType
import com.syrefen.profile.data.matchesAnyGroup
import formatting.NameFormatter

/**
 * Matches a whole angle-bracketed tag with its contents, so stripHtml removes it entirely.
 */
private val htmlTagPattern = Regex("(<([^>]+)>)", RegexOption.IGNORE_CASE)

/**
 * Runs of newlines or &nbsp; entities each become a single space in stripHtml.
 */
private val whitespacePattern = Regex("(\\n)+|(&nbsp;)+")

/**
 * toMap keeps the last item for any key that still repeats, so two entries with identical search
 * text leave only one.
 */
internal fun Catalog.buildSearchIndex(groups: List<Long>): Map<String, Item> {
    return toSearchEntries(this, groups)
        // An attendee listed in several catalogs is indexed only once
        .distinctBy { (_, item) ->
            when (item) {
                is Item.Attendee -> item.id
                else -> item
            }
        }
        .toMap()
}

/**
 * parent is the nearest enclosing catalog and supplies the name and id for text blocks; node types
 * without a branch yield nothing.
 */
internal fun CatalogItem.toSearchEntries(parent: Catalog,
    groups: List<Long>): List<Pair<String, Item>> {

    return when (this) {
        is Catalog -> if (matchesAnyGroup(groups, this.groups ?: emptyList())) {
            val description = (this.description ?: "").stripHtml()

            // The key joins name and description with no separator, e.g. "Agenda" and "Day one"
            // give "AgendaDay one"; children follow, with this catalog as their parent.
            mutableListOf<Pair<String, Item>>(
                name + description to Item.Catalog(
                    id = id,
                    name = name,
                    text = description
                )
            ).apply {
                (children ?: emptyList()).forEach { addAll(it.toSearchEntries(this@toSearchEntries, groups)) }
            }
        } else {
            mutableListOf()
        }

        is CatalogText -> mutableListOf(
            value.stripHtml().let { description ->
                description to Item.Text(
                    id = id,
                    name = parent.name,
                    text = description,
                    catalogId = parent.id
                )
            }
        )

        is CatalogFile -> mutableListOf(name to Item.File(id, name, value))

        is CatalogMedia -> (name ?: "").takeIf(String::isNotEmpty)
            ?.let { name ->
                mutableListOf(
                    name to Item.Media(
                        id = media.id,
                        name = name,
                        type = when (type) {
                            // Media with a null or empty name is not indexed, and the cover
                            // prefers the thumbnail URL over the image URL.
                            CatalogMedia.Type.VIDEO -> MediaType.VIDEO
                            CatalogMedia.Type.AUDIO -> MediaType.AUDIO
                        },
                        cover = thumbnail?.url ?: image?.url
                    )
                )
            } ?: mutableListOf()

        is CatalogPoll -> mutableListOf(name to Item.Poll(id, name, pollId))

        is CatalogLink -> mutableListOf(
            name to when {
                // Only values that YoutubeApi.isYoutubeUrl accepts become YoutubeLink items.
                YoutubeApi.isYoutubeUrl(value) -> Item.YoutubeLink(
                    id, name, value, openInWebController
                )
                else -> Item.Link(id, name, value, openInWebController)
            }
        )

        is CatalogAttendee -> {
            val attendeeName = NameFormatter.format(firstName, lastName)
            // Null or blank parts are skipped, so position "Dev" with no company gives "Dev", and
            // both present give "Dev, Sales".
            val job = listOf(position, company).filterNot { it.isNullOrBlank() }
                .joinToString(separator = ", ").trim()
            mutableListOf(
                "$attendeeName$job" to Item.Attendee(
                    id = attendeeId,
                    name = attendeeName,
                    job = job,
                    thumbnail = image,
                    isAuthorized = authorized,
                    isClickable = !disabled
                )
            )
        }

        else -> mutableListOf()
    }
}

/**
 * Tags go first, then newline and &nbsp; runs become spaces, then the ends are trimmed. For
 * example, "<p>a</p>\n\nb" gives "a b".
 */
private fun String.stripHtml(): String {
    return htmlTagPattern.replace(this, "")
        .replace(whitespacePattern, " ")
        .trim()
}
