package com.syrefen.country

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the country code selector is opened from; [apiString] names the selector screen.
 */
sealed class CountryCodeMode(val apiString: String) : Parcelable {

    /** Opened from the phone input of the sign-in screens. */
    @Parcelize
    class Settings : CountryCodeMode("Auth: Select country code")

    /** Opened from the phone input of the profile editor. */
    @Parcelize
    class Profile : CountryCodeMode("Profile: Select country code")
}
