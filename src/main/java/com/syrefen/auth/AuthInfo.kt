/*
 * Carries the parameters of an authentication flow (event, mode, context, source, and the routes
 * to follow on success or cancel) and writes them to and from a Parcel by hand. Enums are stored
 * by name and each route as a count followed by its elements, so reading must follow the writing
 * order exactly.
 */
package com.syrefen.auth

import android.os.Parcel
import android.os.Parcelable

data class AuthInfo(
    val eventId: Long,
    val mode: Mode,
    val context: Context,
    val source: AuthSource,
    val successRoute: List<Parcelable>,
    val cancelRoute: List<Parcelable>
) : Parcelable {

    enum class Mode { INITIAL, REGULAR }

    enum class Context { MENU, DEFAULT }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(eventId)
            writeString(mode.name)
            writeString(context.name)
            writeString(source.name)
            // The size prefix tells the reader how many parcelables follow, and an empty route
            // writes only 0.
            writeInt(successRoute.size)
            successRoute.forEach { writeParcelable(it, flags) }
            writeInt(cancelRoute.size)
            cancelRoute.forEach { writeParcelable(it, flags) }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthInfo> = object : Parcelable.Creator<AuthInfo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val eventId = readLong()
                // valueOf throws if the stored name matches no constant of the enum.
                val mode = Mode.valueOf(readString()!!)
                val context = Context.valueOf(readString()!!)
                val source = AuthSource.valueOf(readString()!!)
                val successRouteSize = readInt()
                val successRoute = ArrayList<Parcelable?>(successRouteSize)
                for (i in 0 until successRouteSize) {
                    // Route element classes are resolved with the class loader of AuthInfo.
                    successRoute.add(readParcelable(AuthInfo::class.java.classLoader))
                }
                val cancelRouteSize = readInt()
                val cancelRoute = ArrayList<Parcelable?>(cancelRouteSize)
                for (i in 0 until cancelRouteSize) {
                    cancelRoute.add(readParcelable(AuthInfo::class.java.classLoader))
                }
                // Elements are passed on as read, without checking them for null
                AuthInfo(eventId, mode, context, source, successRoute as List<Parcelable>, cancelRoute as List<Parcelable>)
            }

            override fun newArray(size: Int) = arrayOfNulls<AuthInfo>(size)
        }
    }

}
