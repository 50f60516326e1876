/*
 * Converts content API map data for one event and locale into database records: indoor maps with
 * their pin references, map infos, global map pins, indoor map pins and the global map type. Each
 * single-item mapper returns null when a required field is null, the elvis return leaving before
 * the record is built, and each list mapper drops those nulls while keeping input order.
 */
package app.mapper

import com.syrefen.api.content.entities.GlobalMap
import com.syrefen.api.content.entities.GlobalMapPin
import com.syrefen.api.content.entities.IndoorMap
import com.syrefen.api.content.entities.IndoorMapInfo
import com.syrefen.api.content.entities.IndoorMapPin
import com.syrefen.db.GlobalMapRecord
import com.syrefen.db.GlobalMapPinRecord
import com.syrefen.db.IndoorMapRecord
import com.syrefen.db.IndoorMapInfoRecord
import com.syrefen.db.IndoorMapPinRecord
import com.syrefen.db.IndoorMapPinRef

fun toIndoorMaps(
	eventId: Long,
	locale: String,
	indoorMaps: List<IndoorMap>
): IndoorMaps {
	val indoorMapRecords = mutableListOf<IndoorMapRecord>()
	val indoorMapPinRefRecords = mutableListOf<IndoorMapPinRef>()

	// Pin references are built only for maps that toIndoorMap accepted, so a map without id or
	// mapId contributes neither a record nor references.
	indoorMaps.forEach { indoorMap ->
		indoorMap.toIndoorMap(eventId, locale)?.let { indoorMapRecord ->
			indoorMapRecords.add(indoorMapRecord)
			indoorMapPinRefRecords.addAll(
				indoorMap.pinIds.mapNotNull { pinId ->
					IndoorMapPinRef(
						eventId = eventId,
						mapId = indoorMap.id ?: return@mapNotNull null,
						pinId = pinId.toLong()
					)
				}
			)
		}
	}

	return IndoorMaps(
		maps = indoorMapRecords,
		pins = indoorMapPinRefRecords
	)
}

fun IndoorMap.toIndoorMap(
	eventId: Long,
	locale: String
): IndoorMapRecord? {
	// Returns null when id or mapId is missing.
	return IndoorMapRecord(
		serverId = this.id ?: return null,
		eventId = eventId,
		contentLocale = locale,
		mapId = this.mapId ?: return null,
		name = this.name
	)
}

fun mapIndoorMapInfos(
	indoorMaps: List<IndoorMapInfo>,
	eventId: Long,
	locale: String
): List<IndoorMapInfoRecord> {
	val result = mutableListOf<IndoorMapInfoRecord>()

	indoorMaps.forEach {
		it.toIndoorMapInfo(eventId, locale)?.let { mapped -> result.add(mapped) }
	}

	return result
}

fun IndoorMapInfo.toIndoorMapInfo(
	eventId: Long,
	locale: String
): IndoorMapInfoRecord? {
	// A missing width or height is stored as 0; only the id is required.
	return IndoorMapInfoRecord(
		serverId = this.id ?: return null,
		eventId = eventId,
		contentLocale = locale,
		imagePath = this.imagePath,
		width = this.width ?: 0,
		height = this.height ?: 0
	)
}

fun mapGlobalMapPins(
	pins: List<GlobalMapPin>,
	eventId: Long,
	locale: String
): List<GlobalMapPinRecord> {
	return pins.mapNotNull { it.toGlobalMapPin(eventId, locale) }
}

fun GlobalMapPin.toGlobalMapPin(
	eventId: Long,
	locale: String
): GlobalMapPinRecord? {
	// Id, latitude, longitude and color are required; title, icon and text may be null.
	return GlobalMapPinRecord(
		serverId = this.id ?: return null,
		eventId = eventId,
		contentLocale = locale,
		latitude = this.latitude ?: return null,
		longitude = this.longitude ?: return null,
		title = this.title,
		icon = this.icon,
		text = this.text,
		color = this.color ?: return null
	)
}

fun mapIndoorMapPins(
	maps: List<IndoorMapInfo>,
	eventId: Long,
	locale: String
): List<IndoorMapPinRecord> {
	// A map info without id contributes no pins; each kept pin takes the enclosing map's id, and
	// the per-map lists are flattened in map order.
	return maps.mapNotNull { map ->
		val mapId = map.id ?: return@mapNotNull null
		map.pins.mapNotNull { pin ->
			pin.toIndoorMapPin(
				eventId = eventId,
				locale = locale,
				mapId = mapId
			)
		}
	}.flatten()
}

fun IndoorMapPin.toIndoorMapPin(
	eventId: Long,
	locale: String,
	mapId: Long
): IndoorMapPinRecord? {
	// Requires id, both coordinates and color; the coordinates are converted with toInt.
	return IndoorMapPinRecord(
		serverId = this.id ?: return null,
		x = this.x?.toInt() ?: return null,
		y = this.y?.toInt() ?: return null,
		title = this.title,
		text = this.text,
		icon = this.icon,
		color = this.color ?: return null,
		eventId = eventId,
		contentLocale = locale,
		mapId = mapId
	)
}

/**
 * Only the event id and the map's type are kept.
 */
fun toGlobalMapRecord(globalMap: GlobalMap, eventId: Long): GlobalMapRecord =
	GlobalMapRecord(eventId, globalMap.type)
