/*
 * Navigation key for the polls screen. It builds a PollsView and attaches a PollsViewModel that is
 * created with a ResourceHelper for the same context. The key carries no data, so every instance
 * is equal and hashes alike. Parcelling writes only a version number, which the creator reads and
 * ignores.
 */
package com.syrefen.polls.ui.polls

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.getViewModel
import com.syrefen.app.ResourceHelper
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class PollsKey : flow.ClassKey(), ViewKey, KoinComponent {

    override fun createView(context: Context) = PollsView(context).also {
        // The view model is requested through the new view itself, with the ResourceHelper passed
        // as its constructor parameter.
        it.setViewModel(it.getViewModel<PollsViewModel>(parameters = { parametersOf(ResourceHelper(context)) }))
    }

    override fun describeContents() = 0

    /**
     * Matching on the exact class keeps a restored key equal to the one it was saved from.
     */
    override fun equals(other: Any?) = this === other || other?.javaClass == PollsKey::class.java

    override fun hashCode() = PollsKey::class.java.hashCode()

    override fun toString() = "Polls"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(VERSION)
    }

    companion object {
        private const val VERSION = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<PollsKey> {
            override fun createFromParcel(parcel: Parcel) = PollsKey().apply {
                // The version is read only to consume it; the key is the same whatever value was
                // written.
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<PollsKey>(size)
        }
    }
}
