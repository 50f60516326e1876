/*
 * Pairs indoor map records with the pin references that toIndoorMaps builds.
 */
package app.mapper

import com.syrefen.db.IndoorMapRecord
import com.syrefen.db.IndoorMapPinRef

data class IndoorMaps(
	val maps: List<IndoorMapRecord>,
	val pins: List<IndoorMapPinRef>
)
