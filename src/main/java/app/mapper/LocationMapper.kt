/*
 * Turns content API locations into location records for one event and locale, keeping input order
 * and dropping any location whose id or name is null; map and pin fields are copied as given.
 */
package app.mapper

import com.syrefen.api.content.entities.Location
import com.syrefen.db.LocationRecord

fun mapLocations(
	locations: List<Location>,
	eventId: Long,
	locale: String
): List<LocationRecord> {
	val locationRecords = mutableListOf<LocationRecord>()
	locations.forEach { location ->
		val record = location.toLocation(eventId, locale)
		if (record != null) locationRecords.add(record)
	}
	return locationRecords
}

fun Location.toLocation(eventId: Long, locale: String): LocationRecord? {
	val id = this.id ?: return null
	val name = this.name ?: return null
	val position = this.position
	val mapId = this.mapId
	val pinId = this.pinId
	val pinType = this.pinType
	return LocationRecord(id, eventId, locale, name, position, mapId, pinId, pinType)
}
