package schedule

import com.syrefen.db.AdvertisementBackgroundStyle
import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.db.ScheduleLocation
import com.syrefen.db.ScheduleSpeaker
import com.syrefen.db.ScheduleTag
import com.syrefen.db.SessionStyle
import java.util.Date

/**
 * A row of the schedule as the data sources give it: a session or an advertisement. Lists of
 * both are merged and ordered by start, end, sortOrder (sessions first) and title before they are
 * turned into agenda items.
 */
sealed class ScheduleItem {
    abstract val title: String
    abstract val startDate: Date
    abstract val endDate: Date
    abstract val locations: List<ScheduleLocation>
    abstract val sortOrder: Int

    /** The location names, for ordering items that start and end together. */
    val location: String get() = locations.joinToString { it.name }

    /**
     * [id] is the id of the session's event (the rows come as server id, event id, title...),
     * [sessionId] the session's server id.
     */
    data class SessionItem(
        val id: Long,
        val sessionId: Long,
        override val title: String,
        override val startDate: Date,
        override val endDate: Date,
        override val locations: List<ScheduleLocation>,
        val imageId: Long?,
        val speakers: List<ScheduleSpeaker>,
        val tags: List<ScheduleTag>,
        val description: String?,
        val style: SessionStyle,
        val favorite: Boolean,
    ) : ScheduleItem() {
        override val sortOrder: Int get() = 0
    }

    data class Advertisement(
        val id: Long,
        val eventId: Long,
        override val title: String,
        override val startDate: Date,
        override val endDate: Date,
        override val locations: List<ScheduleLocation>,
        val updateTime: Long?,
        val subtitle: String?,
        val highlighted: Boolean,
        val orderIndex: Int?,
        val onTapAction: AdvertisementOnTapAction,
        val imageUrl: String?,
        val url: String?,
        val backgroundStyle: AdvertisementBackgroundStyle,
        val imageWidth: Int?,
        val imageHeight: Int?,
    ) : ScheduleItem() {
        override val sortOrder: Int get() = 1
    }
}
