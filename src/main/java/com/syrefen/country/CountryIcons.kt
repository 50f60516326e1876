package com.syrefen.country

import android.content.Context
import androidx.annotation.DrawableRes
import com.clean.country.R
import java.util.Locale

/**
 * The flag drawable of the region [countryIso] (named `flag_<iso>`, e.g. `flag_ru`), or the
 * placeholder flag when the app has none for it.
 */
@DrawableRes
fun Context.getCountryIcon(countryIso: String?): Int =
    countryIso?.let { resources.getIdentifier("flag_" + it.lowercase(Locale.US), "drawable", packageName) }
        ?.takeIf { it != 0 } ?: R.drawable.country_flag_default
