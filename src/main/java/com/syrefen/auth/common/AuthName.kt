/*
 * A Parcelable first and last name pair, written and read as two strings in the same order.
 */
package com.syrefen.auth.common

import android.os.Parcel
import android.os.Parcelable

data class AuthName(val firstName: String, val lastName: String) : Parcelable {

    /**
     * This is computed once at construction and is not parcelled; because it sits outside the
     * constructor, it is left out of equals, hashCode and toString.
     */
    val incomplete = firstName.isEmpty() || lastName.isEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(firstName)
        writeString(lastName)
    }

    class AuthNameCreator : Parcelable.Creator<AuthName> {

        /**
         * Reads the strings in write order; a null string in the parcel throws.
         */
        override fun createFromParcel(parcel: Parcel) =
                AuthName(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AuthName?>(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthName> = AuthNameCreator()

    }
}
