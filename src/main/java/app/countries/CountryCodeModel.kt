/*
 * Parcelable holder for a country name, a numeric code and an icon id. writeToParcel and
 * CREATOR.createFromParcel must agree on field order and on the presence flags used for the
 * nullable integers.
 */
package app.countries

import android.os.Parcel
import android.os.Parcelable

data class CountryCodeModel(var country: String? = null, var code: Int? = null, var icon: Int? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)

        // A nullable Int is written as a 0/1 presence flag, followed by the value only when it is
        // present. So a null code writes one int, and a code of 44 writes 1 then 44.
        if (code == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(code!!)
        }

        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(icon!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<CountryCodeModel> {
        override fun createFromParcel(parcel: Parcel): CountryCodeModel {
            // Reads happen in write order. Each readInt() == 0 check uses up the flag before the
            // value itself is read.
            return CountryCodeModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CountryCodeModel?> {
            return arrayOfNulls(size)
        }
    }
}
