/*
 * Identifies the profile report screen by profile id and builds it, giving a new view a presenter
 * backed by a model for that id. Equality, hash code and parcel content all depend on profileId
 * alone, so two keys for the same id compare equal and a key read back from a Parcel matches the
 * one written. toString returns a fixed label without the id.
 */
package com.syrefen.profile.ui.report

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey

/**
 * Key for the view that fetches & shares the profile report
 *
 * @param profileId The profile id.
 */
internal class ProfileReportKey(private val profileId: Long) : ViewKey, Parcelable {

    override fun createView(context: Context): ProfileReportView =
        ProfileReportView(context).also {
            // The presenter is assigned before the view is returned, because the view's lateinit
            // presenter is used on window attach and on button clicks.
            val model = ProfileReportModel(context, profileId)
            it.presenter = ProfileReportPresenter(context, model)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileReportKey) return false

        return profileId == other.profileId
    }

    override fun hashCode(): Int = profileId.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(profileId)
    }

    override fun toString(): String = "ProfileReport"

    class KeyCreator : Parcelable.Creator<ProfileReportKey> {

        /**
         * Reads back the single long that writeToParcel writes, so the two must stay in the same
         * order and type.
         */
        override fun createFromParcel(parcel: Parcel): ProfileReportKey = ProfileReportKey(parcel.readLong())

        override fun newArray(size: Int): Array<ProfileReportKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileReportKey> = KeyCreator()
    }
}
