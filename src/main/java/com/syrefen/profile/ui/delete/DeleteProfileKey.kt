/*
 * Identifies the delete-profile screen by profile id, builds that screen with its presenter and
 * model, and can be parcelled. Keys are equal exactly when their profile ids match. The id is the
 * only state written to or read from a parcel.
 */
package com.syrefen.profile.ui.delete

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey

internal class DeleteProfileKey(
    private val profileId: Long
) : ViewKey, Parcelable {
    override fun createView(context: Context): DeleteView {
        return DeleteView(context).apply {
            presenter = DeleteProfilePresenter(context, DeleteProfileModel(profileId))
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is DeleteProfileKey -> false
            else -> profileId == other.profileId
        }
    }

    override fun hashCode(): Int {
        return profileId.hashCode()
    }

    /**
     * Returns the same label for every profile id, so this text alone cannot tell two keys apart.
     */
    override fun toString(): String {
        return "DeleteProfile"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes only the id, and createFromParcel reads it back with a single matching readLong.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(profileId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteProfileKey> {
            override fun createFromParcel(parcel: Parcel): DeleteProfileKey {
                return DeleteProfileKey(parcel.readLong())
            }

            override fun newArray(size: Int): Array<DeleteProfileKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
