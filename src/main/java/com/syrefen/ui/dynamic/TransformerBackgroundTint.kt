/*
 * Builds lambdas that tint a view's existing background through ViewCompat with a single-color
 * ColorStateList. Every state gets the same color, given directly or taken from getSurfaceColor.
 */
package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import com.syrefen.Theme
import app.theme.getSurfaceColor

fun transformerBackgroundTintColor(): (View, Int) -> Unit = { view, color -> ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color)) }

fun transformerBackgroundTintTheme(): (View, Theme) -> Unit =
    { view, theme -> ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(theme.getSurfaceColor(view.context))) }
