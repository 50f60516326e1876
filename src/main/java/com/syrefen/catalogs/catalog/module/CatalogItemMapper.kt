/*
 * Builds the flat list of adapter rows for one catalog screen from a Catalog and its children.
 * createItems is the only public entry point: it adds a card image, then a rendered description,
 * then one or more rows per child in order, handing each child type to its own private mapper.
 * Pixel sizes come from the system display metrics, converting dp and sp values. Text widths come
 * from the displaySize given to the constructor. The rich-text helpers are suspend, so createItems
 * must run in a coroutine.
 */
package com.syrefen.catalogs.catalog.module

import android.content.res.Resources.getSystem
import android.util.Size
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.util.TypedValue.applyDimension
import com.syrefen.api.YoutubeApi
import com.syrefen.api.mobile.entities.Catalog
import com.syrefen.api.mobile.entities.CatalogAttendee
import com.syrefen.api.mobile.entities.CatalogAttendeeGroup
import com.syrefen.api.mobile.entities.CatalogFile
import com.syrefen.api.mobile.entities.CatalogItem
import com.syrefen.api.mobile.entities.CatalogLink
import com.syrefen.api.mobile.entities.CatalogMedia
import com.syrefen.api.mobile.entities.CatalogPoll
import com.syrefen.api.mobile.entities.CatalogText
import com.syrefen.media.MediaType
import com.syrefen.profile.data.matchesAnyGroup
import com.syrefen.richtext.RichBlock
import com.syrefen.richtext.Renderer
import com.brarotix.adapter.ModularItem
import app.text3.DurationFormatter
import app.expandable.ExpandableTextItem
import app.expandable.TextItem
import kotlin.math.min
import formatting.NameFormatter

class CatalogItemMapper(
	private val richText: Renderer,
	private val durationFormat: DurationFormatter,
	private val displaySize: Size
) {
	/**
	 * Needs both a full image and a thumbnail with non-empty URLs. Each falls back to the other,
	 * so a catalog with only cover uses it for both. The size is the thumbnail's width and height
	 * taken as dp: a 100x50 thumbnail at density 2 gives 200x100 px.
	 */
	private fun createCardImage(catalog: Catalog):
			ThumbnailItem? {
		val fullImage = catalog.fullCover ?: catalog.cover
		if (fullImage?.url.isNullOrEmpty()) return null
		val thumbnail = catalog.cover ?: catalog.fullCover
		if (thumbnail?.url.isNullOrEmpty()) return null
		val metrics = getSystem().displayMetrics
		// The `!!` operators are backed by the two early returns above, which reject null images
		// as well as empty URLs.
		return ThumbnailItem(
			fullImage!!.id,
			thumbnail!!.url,
			fullImage.url,
			applyDimension(
				COMPLEX_UNIT_DIP,
				thumbnail.width.toFloat(),
				metrics
			).toInt(),
			applyDimension(
				COMPLEX_UNIT_DIP,
				thumbnail.height.toFloat(),
				metrics
			).toInt()
		)
	}

	/**
	 * A null description renders as an empty string. When the rendered text is empty, no row is
	 * produced. The usable width is the display width minus 52dp: at density 2 on a 1080 px
	 * screen, that is 1080 - 104 = 976.
	 */
	private suspend fun getDescription(catalog: Catalog):
			ExpandableTextItem? {
		val metrics = getSystem().displayMetrics
		val value = catalog.description

		val textSize = applyDimension(
				COMPLEX_UNIT_SP,
				16.0f,
				metrics
			).toInt()

		val textWidth = displaySize.width - applyDimension(
			COMPLEX_UNIT_DIP,
			16.0f + 36.0f,
			metrics
		).toInt()

		val lineSpacing = applyDimension(
			COMPLEX_UNIT_DIP,
			2.0f,
			metrics
		).toInt()

		val gridSpacing = applyDimension(
				COMPLEX_UNIT_DIP,
				20.0f,
				metrics
			).toInt()

		// With a 16sp text size at density 2 and font scale 1 (32 px) and 2dp spacing (4 px), the
		// first three values are 28, 32 and 36.
		val style = Renderer.Style(
			textSize - lineSpacing,
			textSize,
			textSize + lineSpacing,
			gridSpacing,
			textWidth
		)

		val text = richText.create(value.orEmpty(), style)
		return if (text.isEmpty()) {
			null
		} else {
			// The rendered text's hashCode serves as the row id.
			ExpandableTextItem(
				text,
				text.hashCode()
			)
		}
	}

	/**
	 * The enabled flag is the inverse of disabled. The subtitle joins position and company with ",
	 * " and skips null or empty parts, so "CTO" with no company gives "CTO", and neither part
	 * gives "".
	 */
	private fun toAttendeeItem(attendee: CatalogAttendee):
			ProfileItem =
		ProfileItem(
			attendee.id,
			attendee.attendeeId,
			NameFormatter.format(attendee.firstName, attendee.lastName),
			!attendee.disabled,
			listOf(attendee.position, attendee.company).filterNot { it.isNullOrEmpty() }.joinToString().trim(),
			attendee.image,
			attendee.authorized
		)

	/**
	 * The layout is chosen by viewOptions. Image layouts return null when no logo exists, and so
	 * does an unmatched option; createItems then skips the child.
	 */
	@Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
	private fun createCatalogItem(catalog: Catalog):
			SubcatalogItem? {
		val metrics = getSystem().displayMetrics
		return when (catalog.viewOptions) {
			CatalogItem.ViewOptions.IMAGE -> {
				// The thumbnail logo is preferred over the full one.
				val image = catalog.fullLogoThumbnail ?: catalog.fullLogo ?: return null
				SubcatalogItem.ImageItem(
					catalog.id,
					catalog.name,
					image.url,
					applyDimension(
						COMPLEX_UNIT_DIP,
						image.width.toFloat(),
						metrics
					).toInt(),
					applyDimension(
						COMPLEX_UNIT_DIP,
						image.height.toFloat(),
						metrics
					).toInt()
				)
			}

			CatalogItem.ViewOptions.TEXT_AND_IMAGE -> {
				val image = catalog.textLogoThumbnail ?: catalog.textLogo ?: return null
				val imageWidth = applyDimension(
					COMPLEX_UNIT_DIP,
					image.width.toFloat(),
					metrics
				).toInt()
				val imageHeight = applyDimension(
					COMPLEX_UNIT_DIP,
					image.height.toFloat(),
					metrics
				).toInt()
				val maxImageWidth = applyDimension(
					COMPLEX_UNIT_DIP,
					135.0f,
					metrics
				).toInt()
				// Limit the image width to 135dp, keeping the aspect ratio
				val itemImageWidth = min(maxImageWidth, imageWidth)
				// Example: a 200dp-wide, 100dp-high logo at density 2 is 400x200 px. Against the
				// 270 px cap, the width becomes 270 and the scale is 0.675, so the height is 135.
				val scale = itemImageWidth.toFloat() / imageWidth.toFloat()
				val itemImageHeight = (imageHeight.toFloat() * scale).toInt()
				SubcatalogItem.TextImageItem(
					catalog.id,
					catalog.name,
					image.url,
					itemImageWidth,
					itemImageHeight
				)
			}

			CatalogItem.ViewOptions.TEXT -> {
				SubcatalogItem.TextItem(catalog.id, catalog.name)
			}

			else -> null
		}
	}

	/**
	 * Mirrors createCatalogItem but also carries the link value and openInWebController into every
	 * variant.
	 */
	private fun toLinkItem(link: CatalogLink): CatalogLinkItem? {
		val metrics = getSystem().displayMetrics
		return when (link.viewOptions) {
			CatalogItem.ViewOptions.IMAGE -> {
				val image = link.fullLogoThumbnail ?: link.fullLogo ?: return null
				CatalogLinkItem.ImageItem(
					link.id,
					link.value,
					link.openInWebController,
					link.name,
					image.url,
					applyDimension(
						COMPLEX_UNIT_DIP,
						image.width.toFloat(),
						metrics
					).toInt(),
					applyDimension(
						COMPLEX_UNIT_DIP,
						image.height.toFloat(),
						metrics
					).toInt()
				)
			}

			CatalogItem.ViewOptions.TEXT_AND_IMAGE -> {
				val image = link.textLogoThumbnail ?: link.textLogo ?: return null
				val imageWidth = applyDimension(
					COMPLEX_UNIT_DIP,
					image.width.toFloat(),
					metrics
				).toInt()
				val imageHeight = applyDimension(
					COMPLEX_UNIT_DIP,
					image.height.toFloat(),
					metrics
				).toInt()
				val maxImageWidth = applyDimension(
					COMPLEX_UNIT_DIP,
					135.0f,
					metrics
				).toInt()
				// Limit the image width to 135dp, keeping the aspect ratio
				val itemImageWidth = min(maxImageWidth, imageWidth)
				val scale = itemImageWidth.toFloat() / imageWidth.toFloat()
				val itemImageHeight = (imageHeight.toFloat() * scale).toInt()
				CatalogLinkItem.TextImageItem(
					link.id,
					link.value,
					link.openInWebController,
					link.name,
					image.url,
					itemImageWidth,
					itemImageHeight
				)
			}

			CatalogItem.ViewOptions.TEXT -> {
				// Plain-text links that point to YouTube become a YouTube row with a thumbnail URL
				// derived from the link.
				if (YoutubeApi.isYoutubeUrl(link.value)) {
					CatalogLinkItem.YoutubeItem(
						link.id,
						link.value,
						link.openInWebController,
						link.name,
						YoutubeApi.getThumbnailUrl(link.value)
					)
				} else {
					CatalogLinkItem.TextItem(
						link.id,
						link.value,
						link.openInWebController,
						link.name
					)
				}
			}

			else -> null
		}
	}

	/**
	 * A null media type throws at the `!!`. The thumbnail URL falls back to the image URL, and the
	 * duration is formatted only when present.
	 */
	private fun toMediaItem(media: CatalogMedia):
			MediaItem =
		MediaItem(
			media.id,
			media.media.id,
			when (media.type!!) {
				CatalogMedia.Type.VIDEO -> MediaType.VIDEO
				CatalogMedia.Type.AUDIO -> MediaType.AUDIO
			},
			media.name,
			media.thumbnail?.url ?: media.image?.url,
			media.media.duration?.let {
				durationFormat.formatDuration(it)
			}
		)

	/**
	 * Uses the same style as the description, except that the width is reduced by only 20dp. One
	 * text child can therefore yield several rows.
	 */
	private suspend fun toModularItems(text: CatalogText):
			List<ModularItem> {
		val metrics = getSystem().displayMetrics
		val value = text.value

		val textSize = applyDimension(
				COMPLEX_UNIT_SP,
				16.0f,
				metrics
			).toInt()

		val textWidth = displaySize.width - applyDimension(
			COMPLEX_UNIT_DIP,
			20.0f,
			metrics
		).toInt()

		val lineSpacing = applyDimension(
			COMPLEX_UNIT_DIP,
			2.0f,
			metrics
		).toInt()

		val gridSpacing = applyDimension(
				COMPLEX_UNIT_DIP,
				20.0f,
				metrics
			).toInt()

		val style = Renderer.Style(
			textSize - lineSpacing,
			textSize,
			textSize + lineSpacing,
			gridSpacing,
			textWidth
		)

		val patterns = richText.parse(value, style)
		// Block order from the parser is kept. Text blocks use their text hashCode as the id, and
		// image blocks are wrapped as they are.
		return patterns.map {
			when (it) {
				is RichBlock.TextBlock -> {
					TextItem(
						it.text,
						it.text.hashCode()
					)
				}

				is RichBlock.Image -> {
					RichImageItem(it)
				}
			}
		}
	}

	/**
	 * Header rows (image, description) come first, and children follow in source order.
	 */
	suspend fun createItems(catalog: Catalog, groupIds: List<Long>):
			List<ModularItem> = buildList {
		createCardImage(catalog)?.let(::add)
		getDescription(catalog)?.let(::add)

		// With no children, the result holds only the header rows.
		val children = catalog.children ?: return@buildList

		for (child in children) {
			when (child) {

				is Catalog -> if (groupIds.matchesAnyGroup(child.groups.orEmpty()))
					createCatalogItem(child)?.let(::add)


				is CatalogText -> {
					addAll(toModularItems(child))
				}

				is CatalogLink -> {
					toLinkItem(child)?.let(::add)
				}

				is CatalogMedia -> {
					add(toMediaItem(child))
				}

				is CatalogAttendee -> {
					add(toAttendeeItem(child))
				}

				// attendee groups produce no item
				is CatalogAttendeeGroup -> {}

				is CatalogFile -> {
					// A file becomes a link row built from its id, name and value.
					add(LinkItem(child.id, child.name, child.value))
				}

				is CatalogPoll ->{
					// The poll row is keyed by pollId rather than by the child's id.
					add(NamedItem(
						child.pollId,
						child.name
					))
				}
			}
		}
	}
}
