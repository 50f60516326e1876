package maplocation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The indoor map that a location map screen opens.
 */
@Parcelize
data class MapReference(val mapId: Long) : Parcelable
