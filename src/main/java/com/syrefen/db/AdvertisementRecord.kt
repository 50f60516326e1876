/*
 * Holds one advertisement row in read-only properties, with value equality, a hash consistent with
 * it, and a multi-line text form. All three overrides walk the same sixteen constructor fields in
 * the same order. A field added to the constructor must therefore be added to each of them, or
 * equal records could hash differently. The nested adapter bundles the column adapters that turn
 * the Date and enum fields into the Long and String values stored in the database.
 */
package com.syrefen.db

import com.squareup.sqldelight.ColumnAdapter
import java.util.Date

class AdvertisementRecord(
    val serverId: Long,
    val eventId: Long,
    val locale: String,
    val title: String,
    val startDate: Date,
    val endDate: Date,
    val image: String?,
    val thumbnail: String?,
    val showTitle: Boolean,
    val titleColor: Int?,
    val onTapAction: AdvertisementOnTapAction,
    val logo: String?,
    val site: String?,
    val backgroundStyle: AdvertisementBackgroundStyle,
    val startColor: Int?,
    val endColor: Int?
) {
    /**
     * Returns true only when the other object is an AdvertisementRecord and every field matches.
     * Nullable fields compare equal when both are null, and the Date fields compare by their
     * millisecond time.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementRecord) return false
    
        if (serverId != other.serverId) return false
        if (eventId != other.eventId) return false
        if (locale != other.locale) return false
        if (title != other.title) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (image != other.image) return false
        if (thumbnail != other.thumbnail) return false
        if (showTitle != other.showTitle) return false
        if (titleColor != other.titleColor) return false
        if (onTapAction != other.onTapAction) return false
        if (logo != other.logo) return false
        if (site != other.site) return false
        if (backgroundStyle != other.backgroundStyle) return false
        if (startColor != other.startColor) return false
        if (endColor != other.endColor) return false
    
        return true
    }
    
    /**
     * Folds each field into the result with the usual multiply-by-31 step, letting Int overflow
     * wrap. Nulls add 0 and showTitle adds 1 or 0. For example, serverId 1 and eventId 2 give 1,
     * then 31 * 1 + 2 = 33, before locale is folded in.
     */
    override fun hashCode(): Int {
        var result = serverId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (if (showTitle) 1 else 0)
        result = 31 * result + (titleColor?.hashCode() ?: 0)
        result = 31 * result + onTapAction.hashCode()
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (site?.hashCode() ?: 0)
        result = 31 * result + backgroundStyle.hashCode()
        result = 31 * result + (startColor?.hashCode() ?: 0)
        result = 31 * result + (endColor?.hashCode() ?: 0)
        return result
    }
    
    /**
     * trimMargin strips everything up to and including each leading bar and drops the blank first
     * and last lines. The result starts with "Advertisement [" and puts one field per line.
     */
    override fun toString(): String = """
        |Advertisement [
        |  serverId: $serverId
        |  eventId: $eventId
        |  locale: $locale
        |  title: $title
        |  startDate: $startDate
        |  endDate: $endDate
        |  image: $image
        |  thumbnail: $thumbnail
        |  showTitle: $showTitle
        |  titleColor: $titleColor
        |  onTapAction: $onTapAction
        |  logo: $logo
        |  site: $site
        |  backgroundStyle: $backgroundStyle
        |  startColor: $startColor
        |  endColor: $endColor
        |]
        """.trimMargin()
    
    /**
     * Groups the four column adapters the record needs: the two dates map to Long columns, and the
     * tap action and background style map to String columns.
     */
    class AdvertisementAdapter(
        val startDateAdapter: ColumnAdapter<Date, Long>,
        val endDateAdapter: ColumnAdapter<Date, Long>,
        val onTapActionAdapter: ColumnAdapter<AdvertisementOnTapAction, String>,
        val backgroundStyleAdapter: ColumnAdapter<AdvertisementBackgroundStyle, String>
    )
}
