/*
 * Navigation key for one map screen, identified by map id and component id. createView builds one
 * router and shares it between a new MapPagerModel and its PagerPresenter, then wraps the view in
 * the map pager theme. The key survives process death by writing both fields to a parcel, and the
 * creator must read them back in the same order.
 */
package com.syrefen.maps.ui.pager

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.View
import com.syrefen.flow.FlowKey
import com.syrefen.flow.ViewKey
import com.syrefen.maps.ui.common.MapRouter
import com.syrefen.pager.PagerPresenter
import maps.R
import org.koin.core.component.KoinComponent

class MapViewKey(
    private val mapId: Long,
    override val componentId: String
) : ViewKey, FlowKey, Parcelable, KoinComponent {

    override fun createView(context: Context): View {
        val router = MapRouter(context, mapId)

        return MapPagerView(ContextThemeWrapper(context, R.style.MapPagerTheme)).apply {
            val model = MapPagerModel(
                pagerId = mapId,
                componentId = componentId,
                router = router
            )

            // Swiping between tabs is turned off, so pages change only through tab selection.
            setSwipeEnabled(false)
            presenter = PagerPresenter(context, model, router)
        }
    }

    override fun describeContents() = 0

    /**
     * The field order here, long then string, must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(mapId)
        out.writeString(componentId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapViewKey) return false
        if (mapId != other.mapId) return false
        if (componentId != other.componentId) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, mapId 1 hashes to 1, giving 31 + the componentId hash. Equal keys therefore
        // always share a hash.
        var result = mapId.hashCode()
        result = 31 * result + componentId.hashCode()

        return result
    }

    /**
     * Every key prints as "Map" whatever its ids, so two different keys look the same in logs.
     */
    override fun toString() = "Map"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MapViewKey> = MapViewKeyCreator()
    }

    class MapViewKeyCreator : Parcelable.Creator<MapViewKey> {

        override fun createFromParcel(parcel: Parcel) =
            MapViewKey(
                parcel.readLong(),
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<MapViewKey>(size)
    }
}
