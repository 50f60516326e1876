/*
 * Builds lambdas that set a view's background color from a given int or from the theme's
 * getSurfaceColor.
 */
package com.syrefen.ui.dynamic

import android.view.View
import com.syrefen.Theme
import app.theme.getSurfaceColor

fun transformerBackgroundColor(): (View, Int) -> Unit = { view, colorValue -> view.setBackgroundColor(colorValue) }

fun transformerBackgroundTheme(): (View, Theme) -> Unit = { view, theme -> view.setBackgroundColor(theme.getSurfaceColor(view.context)) }
