/*
 * Describes one selectable country: a region code string, a calling code and an icon resource,
 * plus a display name derived from the region code. It is parcelled by writing the three
 * constructor values in order, and the name is rebuilt on restore.
 */
package com.syrefen.country.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.brarotix.adapter.ModularItem
import java.util.Locale

data class CountryItem(
    val country: String,
    val countryCode: Int,
    @DrawableRes val countryIcon: Int
) : ModularItem, Parcelable {

    val countryName: String

    init {
        // displayCountry localizes the region code into the default locale when the item is built,
        // so the name follows the locale at construction time.
        countryName = Locale("", country).displayCountry ?: ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(country)
        out.writeInt(countryCode)
        out.writeInt(countryIcon)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CountryItem> {

            // Reads in the order writeToParcel writes: string, calling code, icon. readString()!!
            // throws if the string comes back null.
            override fun createFromParcel(parcel: Parcel) = CountryItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<CountryItem>(size)
        }
    }
}
