/*
 * Navigation key for the events screen. It creates an EventsView whose background uses the app
 * colour from the AppConfig resolved through Koin, and it always fades in. The key carries no
 * data, so parceling writes a single int 1, and restoring reads that int and builds a fresh key.
 */
package com.syrefen.multievent.ui.list

import android.view.View
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.app.AppConfig
import com.syrefen.flow.ScreenName
import com.syrefen.flow.ViewKey
import flow.ClassKey
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@ScreenName(name = "scope.events")
class EventsKey() : ClassKey(), ViewKey, Parcelable, KoinComponent {

    override val isAnimated: Boolean
        get() = super.isAnimated

    override val isFadingIn: Boolean
        get() = true

    override fun createView(context: Context): View =
        EventsView(context).apply {
            // AppConfig is looked up from Koin on every createView call, so Koin must be started
            // before the view is built.
            setBackgroundColor(get<AppConfig>().appColor)
        }

    override fun describeContents() = 0

    override fun getKoin(): Koin = super.getKoin()

    override fun toString() = "Events"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EventsKey> = object : Parcelable.Creator<EventsKey> {
            override fun createFromParcel(parcel: Parcel): EventsKey {
                // This read consumes the int written in writeToParcel, keeping the parcel position
                // aligned for whatever is read after this key.
                parcel.readInt()
                return EventsKey()
            }

            override fun newArray(size: Int): Array<EventsKey?> = arrayOfNulls(size)
        }
    }
}
