package com.syrefen.country

import android.content.Context
import androidx.annotation.DrawableRes
import java.util.Locale

/**
 * The flag drawable of the region [countryIso] (named `flag_<iso>`, e.g. `flag_ru`), or 0 when the
 * app has none for it.
 */
@DrawableRes
fun Context.getCountryIcon(countryIso: String?): Int =
    if (countryIso == null) 0 else resources.getIdentifier("flag_" + countryIso.lowercase(Locale.US), "drawable", packageName)
