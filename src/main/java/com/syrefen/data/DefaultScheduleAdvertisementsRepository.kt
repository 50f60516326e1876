/*
 * Builds reactive lists of advertisements for an event, locale and set of groups, each
 * advertisement carrying its locations. Every public query first subscribes to the location query
 * and groups its rows into a map keyed by session id. It then switches to an advertisement query
 * whose row mapper reads that map. Through flatMapLatest, each new location map cancels the
 * running advertisement query and starts a fresh one, so a change to either query re-emits
 * results. Rows are read on Dispatchers.IO.
 */
package com.syrefen.data

import com.syrefen.db.AdvertisementBackgroundStyle
import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.db.ProfileQueries
import com.syrefen.db.ScheduleLocation
import com.syrefen.db.ScheduleItemQueries
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import schedule.ScheduleItem.Advertisement
import java.util.Date

/** Loads schedule advertisements together with the locations attached to them. */
internal class DefaultScheduleAdvertisementsRepository(
    private val schedule: ScheduleItemQueries,
    private val advertisementLocations: ProfileQueries
) : ScheduleAdvertisementsRepository {

    /**
     * Passes the four location columns straight through to ScheduleLocation, in the same order.
     */
    private val locationMapper: (id: Long, name: String, position: Long, sessionId: Long) -> ScheduleLocation =
        { id, name, position, sessionId ->
            ScheduleLocation(id, name, position, sessionId)
        }

    /**
     * Returns a row mapper that closes over the given location map. The parameter order here must
     * match the columns the advertisement queries produce, while the constructor call reorders
     * them, placing locations after endDate. An id with no entry in the map gets an empty list
     * rather than null.
     */
    private fun advertisementsMapper(locations: Map<Long, List<ScheduleLocation>>): (
        id: Long,
        eventId: Long,
        title: String,
        startDate: Date,
        endDate: Date,
        subtitle: String?,
        highlighted: Boolean,
        orderIndex: Int?,
        imageUrl: String?,
        url: String?,
        imageWidth: Int?,
        imageHeight: Int?,
        onTapAction: AdvertisementOnTapAction,
        backgroundStyle: AdvertisementBackgroundStyle,
        updateTime: Long?,
    ) -> Advertisement =
        { id, eventId, title, startDate, endDate, subtitle, highlighted, orderIndex, imageUrl, url, imageWidth, imageHeight, onTapAction, backgroundStyle, updateTime ->
            Advertisement(
                id,
                eventId,
                title,
                startDate,
                endDate,
                locations[id].orEmpty(),
                updateTime,
                subtitle,
                highlighted,
                orderIndex,
                onTapAction,
                imageUrl,
                url,
                backgroundStyle,
                imageWidth,
                imageHeight
            )
        }

    /**
     * Emits the location rows for the groups, event and locale as a map. distinctUntilChanged
     * drops any map equal to the previous one, so the advertisement query downstream is not
     * restarted for unchanged data.
     */
    private fun locations(
        eventId: Long,
        locale: String,
        groups: List<Long>
    ): Flow<Map<Long, List<ScheduleLocation>>> =
        advertisementLocations
            .queryLocations(
                groups,
                eventId, locale,
                locationMapper
            )
            .asFlow()
            .mapToList(Dispatchers.IO)
            .map {
                // Groups by sessionId and keeps row order inside each list: rows with sessionIds
                // 7, 7, 9 give {7: [first, second], 9: [third]}.
                it.groupBy { it.sessionId }
            }
            .distinctUntilChanged()

    /**
     * All advertisements of the event since the given date, each mapped with the latest location
     * map.
     */
    override fun advertisements(eventId: Long, locale: String, groups: List<Long>, since: Date): Flow<List<Advertisement>> =
        locations(eventId, locale, groups)
            .flatMapLatest { advertisementLocations ->
                schedule
                    .queryAdvertisements(
                        groups,
                        eventId,
                        locale,
                        since,
                        mapper = advertisementsMapper(advertisementLocations)
                    )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }

    /**
     * Same pipeline as advertisements, but the query also takes locationId, passed before eventId.
     */
    override fun advertisementsForLocation(eventId: Long, locale: String, groups: List<Long>, locationId: Long, since: Date): Flow<List<Advertisement>> =
        locations(eventId, locale, groups)
            .flatMapLatest { advertisementLocations ->
                schedule
                    .queryAdvertisementsByEvent(
                        groups,
                        locationId,
                        eventId,
                        locale,
                        since,
                        mapper = advertisementsMapper(advertisementLocations)
                    )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }

    /**
     * Passes query and the locationIds filter to the tag query after since; the location map is
     * applied just as in the other two reads.
     */
    override fun search(
        eventId: Long,
        locale: String,
        query: String,
        groups: List<Long>,
        locationIds: List<Long>,
        since: Date
    ): Flow<List<Advertisement>> =
        locations(eventId, locale, groups)
            .flatMapLatest { advertisementLocations ->
                schedule
                    .queryAdvertisementsByTags(
                        groups,
                        eventId,
                        locale,
                        since,
                        query,
                        locationIds,
                        mapper = advertisementsMapper(advertisementLocations)
                    )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }


}
