/*
 * Identifies the profile card screen by profile id and builds it. createView wires a new
 * ProfileCardView to a presenter made from a model and a Router for that id. Equality and hashing
 * use only profileId, so two keys for the same profile match, while toString is the same for every
 * key. The id is the only value written to a Parcel and read back through CREATOR.
 */
package com.syrefen.profile.ui.card

import activity.findActivity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.TabNavigator
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProfileCardKey(private val profileId: Long) : ViewKey, Parcelable, KoinComponent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileCardKey) return false

        return profileId == other.profileId
    }

    override fun hashCode(): Int {
        return profileId.hashCode()
    }

    override fun toString() = "ProfileCard"

    /**
     * Each call builds a new view, model, router and presenter, and sets the presenter before the
     * view can use it.
     */
    override fun createView(context: Context): ProfileCardView {
        val view = ProfileCardView(context)
        view.presenter = ProfileCardPresenter(ProfileCardModel(profileId), Router(context, profileId))
        return view
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(profileId)
    }

    class Creator : Parcelable.Creator<ProfileCardKey> {

        override fun newArray(size: Int): Array<ProfileCardKey?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ProfileCardKey {
            val profileId = parcel.readLong()
            return ProfileCardKey(profileId)
        }
    }

    /**
     * TabNavigator is resolved lazily from Koin, on the first openProfile call.
     */
    private class Router(private val context: Context, private val profileId: Long) : ProfileCardNavigator,
        KoinComponent {

        private val service: TabNavigator by inject()

        override fun openProfile() {
            service.close(context)
        }

        /**
         * Triggers a back press on the activity found from the stored context.
         */
        override fun close() = context.findActivity().onBackPressed()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCardKey> = Creator()
    }
}
