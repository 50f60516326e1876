/*
 * Builds lambdas that tint an ImageView's image with one color for all states. The color is given
 * directly or comes from getSurfaceColor, and views that are not ImageViews are skipped.
 */
package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.syrefen.Theme
import app.theme.getSurfaceColor

fun transformerImageTintColor(): (View, Int) -> Unit = { view, color ->
    if (view is ImageView) {
        val currentTintList = ImageViewCompat.getImageTintList(view)
        val colorStateList = ColorStateList.valueOf(color)

        // Only reapply the tint when it actually changes
        if (colorStateList != currentTintList) {
            ImageViewCompat.setImageTintList(view, colorStateList)
        }
    }
}

fun transformerImageTintTheme(): (View, Theme) -> Unit = { view, theme ->
    if (view is ImageView) {
        val colorStateList = ColorStateList.valueOf(theme.getSurfaceColor(view.context))

        // Unlike the color variant, this sets the tint on every call without comparing.
        ImageViewCompat.setImageTintList(view, colorStateList)
    }
}
