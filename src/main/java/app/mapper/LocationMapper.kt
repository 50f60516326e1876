package app.mapper

import com.syrefen.api.content.entities.Location
import com.syrefen.db.Location3

fun mapLocations(
	locations: List<Location>,
	eventId: Long,
	locale: String
): List<Location3> {
	val locationRecords = mutableListOf<Location3>()
	// Locations without id or name are skipped, and position, map and pin fields pass through
	// unchanged.
	locations.forEach { location ->
		val record = location.toLocation(eventId, locale)
		if (record != null) locationRecords.add(record)
	}
	return locationRecords
}

fun Location.toLocation(eventId: Long, locale: String): Location3? {
	val id = this.id ?: return null
	val name = this.name ?: return null
	val position = this.position
	val mapId = this.mapId
	val pinId = this.pinId
	val pinType = this.pinType
	return Location3(id, eventId, locale, name, position, mapId, pinId, pinType)
}
