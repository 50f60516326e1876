/*
 * Theme and drawable helpers on Context: reading a dimension attribute as pixels and loading a
 * drawable tinted with one color.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

fun Context.getDimensionFromTheme(attr: Int): Int {
    val value = TypedValue()
    // References are resolved to their final value, and an attribute missing from the theme yields
    // 0 instead of an exception.
    return if (theme.resolveAttribute(attr, value, true)) {
        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    } else {
        0
    }
}

fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable {
    // A resource id with no drawable throws IllegalArgumentException.
    val drawable = requireNotNull(AppCompatResources.getDrawable(this, drawableRes)) {
        "Unable to find drawable resource"
    }
    // mutate gives this drawable its own state, so the tint does not spread to other drawables
    // from the same resource; the bounds are set to the intrinsic size for use outside a layout.
    val tintedDrawable = drawable.mutate()
    DrawableCompat.setTint(tintedDrawable, color)
    tintedDrawable.setBounds(
        0,
        0,
        tintedDrawable.intrinsicWidth,
        tintedDrawable.intrinsicHeight
    )
    return tintedDrawable
}
