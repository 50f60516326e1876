/*
 * Builds immutable pin items from two data sources: global pins that already carry a latitude and
 * longitude, and indoor pins whose pixel position on an indoor map image is converted to a
 * geographic position around a given origin. Both factory paths resolve the icon with a fallback
 * to the default pin drawable and turn a null title or text into an empty string. The constructor
 * is private, so instances come only from the companion's two functions.
 */
package com.syrefen.maps.ui.common

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.syrefen.maps.data.GlobalMapPin
import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.data.IndoorMapPin
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import util.ResourceHelper
import res.MapDrawables
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

internal class MapPin private constructor(

    override val id: Long,
    override val groupId: Long?,
    latitude: Double,
    longitude: Double,

    @get:DrawableRes
    override val icon: Int,
    @get:ColorInt
    override val color: Int,

    private val title: String,
    override val subtitle: String

) : PinSource.PinItem {

    /**
     * Built once from the constructor arguments, so getPosition returns the same LatLng on every
     * call.
     */
    private val position = LatLng(latitude, longitude)

    override fun getPosition() = position

    override fun getTitle() = title

    companion object Factory {

        fun fromData(pin: GlobalMapPin): PinSource.PinItem =
            MapPin(
                pin.serverId,
                pin.locationId,
                pin.latitude,
                pin.longitude,
                ResourceHelper.getResourceId(pin.icon, MapDrawables.defaultPinIcon),
                pin.color,
                pin.title.orEmpty(),
                pin.text.orEmpty()
            )

        /**
         * The image centre maps to origin, image up is north, and one pixel counts as one metre,
         * since computeOffset takes a distance in metres and a heading in degrees clockwise from
         * north.
         */
        fun fromPinAtOffset(map: IndoorItem, pin: IndoorMapPin, origin: LatLng): PinSource.PinItem {
            val dX = pin.x - map.width / 2.0
            // Image y grows downward, so the order is flipped to make dY positive above the
            // centre.
            val dY = map.height / 2.0 - pin.y

            val dZ = sqrt(dX.pow(2) + dY.pow(2))
            // Turns the math angle into a compass heading; for a 200x100 map and a pin at (150,
            // 50), dX = 50 and dY = 0, so atan2 gives 0, the angle is 270 - 180 = 90, and the pin
            // lands 50 m east of origin; a pin straight above the centre gives heading 0, north.
            val angle = 270.0 - Math.toDegrees(atan2(dY, dX) + PI)

            val sPin = SphericalUtil.computeOffset(origin, dZ, angle)

            return MapPin(
                pin.serverId,
                pin.locationId,
                sPin.latitude,
                sPin.longitude,
                ResourceHelper.getResourceId(pin.icon, MapDrawables.defaultPinIcon),
                pin.color,
                pin.title.orEmpty(),
                pin.text.orEmpty()
            )
        }

    }

}
