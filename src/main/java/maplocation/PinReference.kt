package maplocation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pin that a location map screen shows: [locationType] 0 is an indoor pin, 1 a Google map pin.
 */
@Parcelize
data class PinReference(val locationId: Long, val locationType: Int) : Parcelable
