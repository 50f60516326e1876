/*
 * Serves as a navigation key for one React screen and builds that screen's view on demand.
 * createView gives a single Router to both the model and the presenter. Parcel writing stores
 * entityId, key and config in that order, and ParcelCreator reads them back in the same order.
 * Equality and hashing use entityId and config only.
 */
package com.syrefen.react

import activity.ActivityLookup
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.syrefen.TabNavigator
import com.syrefen.flow.FlowKey
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReactKey(
    private val entityId: Long,
    override val key: String?,
    val config: ReactConfig
) : ViewKey, FlowKey, Parcelable {

    override fun createView(context: Context): View {
        return ReactView(context).apply {
            val router = Router(context)
            setPresenter(ReactPresenter(ReactModel(context, entityId, config, router), router))
        }
    }

    override fun describeContents() = 0

    /**
     * key is ignored, so two instances that differ only in key compare equal; hashCode uses the
     * same two fields, which keeps it consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ReactKey -> false
            entityId != other.entityId -> false
            config != other.config -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return entityId.hashCode() * 31 + config.hashCode()
    }

    override fun toString(): String {
        // The label's entityId shows config.socialNetworkId, not this key's entityId field.
        return "React[module=${config.moduleName}, entityId=${config.socialNetworkId}]"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(entityId)
        out.writeString(key)
        out.writeParcelable(config, flags)
    }

    /**
     * close goes back only when TabNavigator.canOpen returns false for this context; otherwise it
     * does nothing here.
     */
    private class Router(private val context: Context) : ReactRouter, KoinComponent {

        /**
         * Resolved lazily from Koin on first access, that is, on the first close.
         */
        private val service by inject<TabNavigator>()

        override fun close() {
            if (!service.canOpen(context)) {
                ActivityLookup.get(context).goBack(false)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReactKey> = ParcelCreator()
    }

    /**
     * The read order must mirror writeToParcel; a missing config makes the !! throw.
     */
    class ParcelCreator : Parcelable.Creator<ReactKey> {
        override fun createFromParcel(parcel: Parcel) = ReactKey(
            parcel.readLong(),
            parcel.readString(),
            parcel.readParcelable<ReactConfig>(ReactKey::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<ReactKey?> = arrayOfNulls(size)
    }
}
