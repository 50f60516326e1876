/*
 * Models the rows of an agenda list as a closed set of immutable data classes, split into content
 * entries and advertisements. Every row carries the same identity, title, time range and favorite
 * flag, so callers can sort or filter by those without checking the row's kind. Because both
 * levels are sealed, a `when` over them can be exhaustive, and adding a new class makes such
 * `when` expressions fail to compile until they handle it.
 */
package app.agenda

import com.syrefen.db.AdvertisementBackgroundStyle
import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.db.ScheduleSpeaker
import com.brarotix.adapter.ModularItem
import java.util.Date

/**
 * All direct subtypes are the two nested sealed interfaces, so every concrete row is either a
 * ContentItem or an AdvertisementItem.
 */
sealed interface AgendaItem : ModularItem {
    val eventId: Long
    val serverId: Long
    val title: String
    val startDate: Date
    val endDate: Date
    /**
     * Both advertisement classes give this a default of false, so an advertisement is only a
     * favorite when the caller passes true.
     */
    val isFavorite: Boolean

    /**
     * The three content classes differ only in their extra fields: ReportItem adds speakers and
     * tags, EventItem adds an icon, and FillerItem adds only an icon.
     */
    sealed interface ContentItem : AgendaItem {
        /**
         * As a data class, its equality and hashCode use every constructor field, including the
         * speakers list.
         */
        data class ReportItem(
            override val eventId: Long,
            override val serverId: Long,
            override val title: String,
            override val startDate: Date,
            override val endDate: Date,
            override val isFavorite: Boolean,
            val subtitle: CharSequence,
            val speakers: List<ScheduleSpeaker>,
            val tags: CharSequence,
        ) : ContentItem

        data class EventItem(
            override val eventId: Long,
            override val serverId: Long,
            override val title: String,
            override val startDate: Date,
            override val endDate: Date,
            override val isFavorite: Boolean,
            val icon: String?,
            val subtitle: CharSequence,
        ) : ContentItem

        /**
         * FillerItem is the only content item with neither a subtitle nor speakers.
         */
        data class FillerItem(
            override val eventId: Long,
            override val serverId: Long,
            override val title: String,
            override val startDate: Date,
            override val endDate: Date,
            override val isFavorite: Boolean,
            val icon: String?,
        ) : ContentItem
    }

    /**
     * Both advertisement classes must supply a tap action, while the site may be null.
     */
    sealed interface AdvertisementItem : AgendaItem {
        val site: String?
        val actionOnTap: AdvertisementOnTapAction

        /**
         * Every field except isFavorite lacks a default, so nullable fields such as the colors and
         * logo must still be passed explicitly.
         */
        data class ImageAdvertisement(
            override val eventId: Long,
            override val serverId: Long,
            override val title: String,
            override val startDate: Date,
            override val endDate: Date,
            override val isFavorite: Boolean = false,
            override val site: String?,
            val image: String?,
            val backgroundStyle: AdvertisementBackgroundStyle,
            val startColor: Int?,
            val endColor: Int?,
            override val actionOnTap: AdvertisementOnTapAction,
            val titleColor: Int?,
            val showTitle: Boolean,
            val logo: String?,
        ) : AdvertisementItem

        /**
         * TextAdvertisement has the same fields as ImageAdvertisement, so the two differ only by type. Code that renders
         * them must branch on the class, because no field tells them apart.
         */
        data class TextAdvertisement(
            override val eventId: Long,
            override val serverId: Long,
            override val title: String,
            override val startDate: Date,
            override val endDate: Date,
            override val isFavorite: Boolean = false,
            override val site: String?,
            val image: String?,
            val backgroundStyle: AdvertisementBackgroundStyle,
            val startColor: Int?,
            val endColor: Int?,
            override val actionOnTap: AdvertisementOnTapAction,
            val titleColor: Int?,
            val showTitle: Boolean,
            val logo: String?,
        ) : AdvertisementItem
    }
}
