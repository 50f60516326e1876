/*
 * Navigation key for the About screen. createView wires a fresh layout, model and presenter
 * together. The key has no fields, so its Parcel form is a single marker int, and AboutKeyCreator
 * rebuilds an equivalent key from it.
 */
package com.syrefen.profile.ui.about

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import flow.ClassKey

class AboutKey : ClassKey(), ViewKey, Parcelable {

    /**
     * A new presenter is built for each view, so no presenter state carries over between views.
     */
    override fun createView(context: Context): AboutLayout {
        val view = AboutLayout(context)
        val model = AboutModel(context)
        val presenter = AboutPresenter(model)

        view.presenter = presenter

        return view
    }

    override fun describeContents() = 0

    override fun toString() = "About"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class AboutKeyCreator : Parcelable.Creator<AboutKey> {

        override fun createFromParcel(parcel: Parcel): AboutKey {
            // Consumes the marker written by writeToParcel
            parcel.readInt()

            return AboutKey()
        }

        override fun newArray(size: Int) = arrayOfNulls<AboutKey>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AboutKey> = AboutKeyCreator()
    }
}
