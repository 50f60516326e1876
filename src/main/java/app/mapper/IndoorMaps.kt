package app.mapper

import com.syrefen.db.IndoorMap2
import com.syrefen.db.IndoorMapPinRef

/**
 * Maps and their pin references, built together so every pin belongs to a kept map.
 */
data class IndoorMaps(
	val maps: List<IndoorMap2>,
	val pins: List<IndoorMapPinRef>
)
