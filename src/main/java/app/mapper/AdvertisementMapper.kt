/*
 * Converts content API advertisements into database rows: one advertisement record each, target
 * rows per access group and item rows per location. All three mappers skip advertisements whose id
 * is null, and the record mapper also skips those missing start date, end date or title.
 */
package app.mapper

import com.syrefen.api.content.entities.Advertisement
import com.syrefen.db.AdvertisementBackgroundStyle
import com.syrefen.db.AdvertisementItemRecord as AdvertisementItem
import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.db.AdvertisementRecord
import com.syrefen.db.AdvertisementGroup as AdvertisementTarget

fun mapAdvertisements(
	advertisements: Collection<Advertisement>,
	eventId: Long,
	locale: String
): List<AdvertisementRecord> {
	return advertisements.mapNotNull {
		it.toAdvertisement(eventId, locale)
	}
}

fun Advertisement.toAdvertisement(eventId: Long, locale: String): AdvertisementRecord? {
	val id = this.id ?: return null
	val startDate = this.startDate ?: return null
	val endDate = this.endDate ?: return null
	val image = this.image
	val thumbnail = this.thumbnail
	val showTitle = this.isShowTitle
	val titleColor = this.titleColor

	// Stored as an ordinal: null picks DO_NOTHING, and an index outside the enum, such as -1 or
	// one past the last entry, also falls back to DO_NOTHING.
	val actionOnTap = AdvertisementOnTapAction.values()
		.getOrElse(actionOnTap ?: AdvertisementOnTapAction.DO_NOTHING.ordinal) {
			AdvertisementOnTapAction.DO_NOTHING
		}

	val logo = this.logo
	val title = this.title ?: return null
	val site = this.site

	// Same ordinal lookup as actionOnTap, with GRADIENT as the fallback for null or out-of-range
	// values.
	val backgroundStyle = AdvertisementBackgroundStyle.values()
		.getOrElse(backgroundStyle ?: AdvertisementBackgroundStyle.GRADIENT.ordinal) {
			AdvertisementBackgroundStyle.GRADIENT
		}

	val startColor = startColor
	val endColor = endColor

	return AdvertisementRecord(
		id,
		eventId,
		locale,
		title,
		startDate,
		endDate,
		image,
		thumbnail,
		showTitle,
		titleColor,
		actionOnTap,
		logo,
		site,
		backgroundStyle,
		startColor,
		endColor
	)
}

/**
 * Each target's position is its index in aclGroups, so groups [5, 9] give (id, 5, 0) and (id, 9,
 * 1), and the fallback gives (id, 0, 0).
 */
fun Advertisement.toAdvertisementTargets(eventId: Long): List<AdvertisementTarget>? {
	val entityId: Long = this.id?.toLong() ?: return null
	// Without ACL groups the advertisement targets group 0
	return (aclGroups.takeIf(Collection<*>::isNotEmpty)
		?: listOf(0L))
		.mapIndexedTo(ArrayList(10)) { index, groupId ->
			AdvertisementTarget(entityId, groupId, index.toLong())
		}
}

fun mapAdvertisementTargets(
	advertisements: Collection<Advertisement>,
	eventId: Long
): List<AdvertisementTarget> =
	advertisements.mapNotNull { advertisement ->
		advertisement.toAdvertisementTargets(eventId)
	}.flatten()

/**
 * One item per location, positioned by its index; an empty locations list yields an empty list,
 * not null.
 */
fun Advertisement.toAdvertisementItems(eventId: Long): List<AdvertisementItem>? {
	val entityId = this.id?.toLong() ?: return null
	return this
		.locations
		.mapIndexedTo(ArrayList(10)) { index, location ->
			AdvertisementItem(eventId, entityId, location.toLong(), index)
		}
}

fun mapAdvertisementItems(
	advertisements: Collection<Advertisement>,
	eventId: Long
): List<AdvertisementItem> =
	advertisements.mapNotNull { advertisement ->
		advertisement.toAdvertisementItems(eventId)
	}.flatten()
