/*
 * Exposes the event's map data as reactive flows: the outdoor map record, outdoor pins, indoor map
 * entries and indoor pins. Every pin and indoor query is keyed by the event's default content
 * locale, and flatMapLatest drops the running query and starts a new one whenever that locale
 * changes. Query results go through SQLDelight's asFlow so they re-emit when the underlying tables
 * change, and they run on Dispatchers.IO. Single-item lookups turn a missing row into a skipped
 * emission rather than an error.
 */
package com.syrefen.maps.data

import com.syrefen.db.GlobalMapRecord
import com.syrefen.db.GlobalMapPinQueries
import com.syrefen.db.IndoorMapDao
import com.syrefen.db.IndoorMapPinDao
import com.syrefen.db.MapDao
import com.syrefen.db.IndoorMapQueries
import com.syrefen.events.EventLocalesStore
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DefaultMapsRepository(
    private val globalMapQueries: MapDao,
    private val globalMapPinQueries: GlobalMapPinQueries,
    private val indoorMapQueries: IndoorMapQueries,
    private val indoorMapPinQueries: IndoorMapPinDao,
    private val indoorMapInfoQueries: IndoorMapDao,
    private val locales: EventLocalesStore
) : MapsRepository {

    /**
     * Positional mapper handed to SQLDelight: its parameter order must match the column order that
     * selectPin and selectPins return.
     */
    private val globalMapPinMapper: (Long, Long, String, Double, Double, String?, String?, String?, Int, Long?) -> GlobalMapPin =
        { serverId, eventId, contentLocale, latitude, longitude, title, text, icon, color, locationId ->
            GlobalMapPin(
                serverId = serverId,
                eventId = eventId,
                contentLocale = contentLocale,
                latitude = latitude,
                longitude = longitude,
                title = title,
                text = text,
                icon = icon,
                color = color,
                locationId = locationId
            )
        }

    /**
     * Positional mapper for queryPins and queryPinsByMap; its parameter order must follow those
     * queries' column order.
     */
    private val indoorMapPinMapper: (Long, Long, Int, Int, String?, String?, String?, Int, Long?) -> IndoorMapPin =
        { serverId, mapId, x, y, title, text, icon, color, locationId ->
            IndoorMapPin(
                serverId = serverId,
                mapId = mapId,
                x = x,
                y = y,
                title = title,
                text = text,
                icon = icon,
                color = color,
                locationId = locationId
            )
        }

    /**
     * Fills both id and mapId from the row's first column and takes name from the argument rather
     * than from the row.
     */
    private fun indoorItemMapper(name: String): (Long, String?, Int, Int) -> IndoorItem = { id, imageUrl, width, height ->
        IndoorItem(
            id = id,
            mapId = id,
            name = name,
            imageUrl = imageUrl,
            width = width,
            height = height
        )
    }

    override fun observeLocation(eventId: Long): Flow<GlobalMapRecord> {
        // Nothing is emitted until the event has a map row, and repeated emissions of an equal
        // record are suppressed.
        return globalMapQueries.selectMap(eventId).asFlow().mapToOneOrNull(Dispatchers.IO)
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override fun observeGlobalMapPins(eventId: Long): Flow<List<GlobalMapPin>> {
        // A locale change cancels the previous pin query, so the list always belongs to the latest
        // locale.
        return locales.observeDefaultLocale(eventId).flatMapLatest { locale ->
            globalMapPinQueries.selectPins(
                eventId = eventId,
                contentLocale = locale,
                mapper = globalMapPinMapper
            ).asFlow().mapToList(Dispatchers.IO)
        }.distinctUntilChanged().flowOn(Dispatchers.IO)
    }

    override fun observeGlobalMapPin(eventId: Long, pinId: Long): Flow<GlobalMapPin> {
        // A pin missing for the current locale maps to null and is skipped rather than failing
        // the flow.
        return locales.observeDefaultLocale(eventId).flatMapLatest { locale ->
            globalMapPinQueries.selectPin(
                serverId = pinId,
                eventId = eventId,
                contentLocale = locale,
                mapper = globalMapPinMapper
            ).asFlow().mapToOneOrNull(Dispatchers.IO)
        }.filterNotNull().distinctUntilChanged().flowOn(Dispatchers.IO)
    }

    /**
     * Joins indoor records to their map info by map id, per locale.
     */
    override fun observeIndoorItems(eventId: Long): Flow<List<IndoorItem>> {
        return locales.observeDefaultLocale(eventId).flatMapLatest { locale ->
            val records = indoorMapQueries.queryRecord(eventId, locale).asFlow()
                .mapToList(Dispatchers.IO).distinctUntilChanged()
            // Both sources drop repeated equal lists, so combine only recomputes when one of them
            // actually changes.
            val mapInfos = indoorMapInfoQueries.selectMap(eventId, locale).asFlow()
                .mapToList(Dispatchers.IO).distinctUntilChanged()
            // Keyed by serverId, so if two infos share an id, the later one in the list wins. For
            // example, records with mapId 5 and 7 and infos {5 with image, 7 with null imagePath}
            // produce one item. A record whose mapId has no info is dropped as well.
            combine(records, mapInfos.map { infos -> infos.associateBy { it.serverId } }) { recordList, mapInfosById ->
                // Only maps that have an image are listed
                recordList.mapNotNull { record ->
                    mapInfosById[record.mapId]?.let {
                        /**
                         * A missing record name becomes an empty string rather than dropping the
                         * item.
                         */
                        it.imagePath?.let { imagePath ->
                            IndoorItem(
                                id = record.serverId,
                                mapId = it.serverId,
                                name = record.name ?: "",
                                imageUrl = imagePath,
                                width = it.width,
                                height = it.height
                            )
                        }
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * mapToOneOrNull runs the query on IO. With no flowOn, the locale flow is collected in the
     * caller's context.
     */
    override fun observeIndoorItem(eventId: Long, pinId: Long, name: String): Flow<IndoorItem> {
        return locales.observeDefaultLocale(eventId).flatMapLatest { defaultContentLocale ->
            indoorMapInfoQueries.selectMapInfo(eventId, pinId, defaultContentLocale, indoorItemMapper(name))
                .asFlow()
        }.mapToOneOrNull(Dispatchers.IO).filterNotNull().distinctUntilChanged()
    }

    /**
     * Looks up by mapId; the name argument only labels the resulting item and is not used in the
     * query.
     */
    override fun observeIndoorItemByName(eventId: Long, mapId: Long, name: String): Flow<IndoorItem> {
        return locales.observeDefaultLocale(eventId).flatMapLatest { defaultContentLocale ->
            indoorMapInfoQueries.observeMapInfo(eventId, mapId, defaultContentLocale, indoorItemMapper(name))
                .asFlow()
        }.mapToOneOrNull(Dispatchers.IO).filterNotNull().distinctUntilChanged()
    }

    /**
     * Unlike observeIndoorItems, the query does not check whether the map has an image.
     */
    override fun observeIndoorMapPins(eventId: Long, mapId: Long): Flow<List<IndoorMapPin>> {
        return locales.observeDefaultLocale(eventId).flatMapLatest { defaultContentLocale ->
            indoorMapPinQueries.queryPins(
                mapId = mapId,
                eventId = eventId,
                contentLocale = defaultContentLocale,
                mapper = indoorMapPinMapper
            ).asFlow().mapToList(Dispatchers.IO)
        }.distinctUntilChanged().flowOn(Dispatchers.IO)
    }

    /**
     * pinId is passed as itemId; a missing pin for the current locale is skipped, as with global
     * pins.
     */
    override fun observeIndoorMapPin(eventId: Long, mapId: Long, pinId: Long): Flow<IndoorMapPin> {
        return locales.observeDefaultLocale(eventId).flatMapLatest { defaultContentLocale ->
            indoorMapPinQueries.queryPinsByMap(
                itemId = pinId,
                mapId = mapId,
                eventId = eventId,
                contentLocale = defaultContentLocale,
                mapper = indoorMapPinMapper
            ).asFlow().mapToOneOrNull(Dispatchers.IO)
        }.filterNotNull().distinctUntilChanged().flowOn(Dispatchers.IO)
    }
}
