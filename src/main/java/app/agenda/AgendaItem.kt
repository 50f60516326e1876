package app.agenda

import com.syrefen.db.AdvertisementBackgroundStyle
import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.db.ScheduleSpeaker
import com.brarotix.adapter.ModularItem
import java.util.Date

/**
 * Because this interface is sealed, a `when` over it can be exhaustive. Adding a subtype makes
 * every such `when` that lacks an else branch fail to compile until it handles the new type.
 */
sealed interface AgendaItem : ModularItem {
    val eventId: Long
    val serverId: Long
    val title: String
    val startDate: Date
    val endDate: Date
    val isFavorite: Boolean

    sealed interface ContentItem : AgendaItem {
        data class Report(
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

        data class Event(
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
         * Filler is the only content item with neither a subtitle nor speakers.
         */
        data class Filler(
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
     * Both ad types default isFavorite to false, so ads start out unfavorited unless a caller
     * passes a value. Tap handling reads actionOnTap and site from this shared interface, not from
     * each subtype.
     */
    sealed interface AdvertisementItem : AgendaItem {
        val site: String?
        val actionOnTap: AdvertisementOnTapAction

        data class Image(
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
         * Text has the same fields as Image, so the two differ only by type. Code that renders
         * them must branch on the class, because no field tells them apart.
         */
        data class Text(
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
