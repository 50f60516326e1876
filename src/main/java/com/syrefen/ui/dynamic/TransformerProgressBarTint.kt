/*
 * Builds lambdas that color progress views. Material indicators go through setIndicatorColor and
 * plain ProgressBars through a single-color tint list, with the color given directly or from
 * getSurfaceColor.
 */
package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar
import com.syrefen.Theme
import com.google.android.material.progressindicator.BaseProgressIndicator
import app.theme.getSurfaceColor

/**
 * BaseProgressIndicator extends ProgressBar, so its branch must come first or indicators would get
 * tint lists. Views matching neither branch are left alone.
 */
fun transformerProgressBarTintColor(): (View, Int) -> Unit = { view, color ->
        when (view) {
            is BaseProgressIndicator<*> -> view.setIndicatorColor(color)
            is ProgressBar -> {
                val tintList = ColorStateList.valueOf(color)

                // Only the tint for the mode current at call time is set. If isIndeterminate
                // changes later, the other drawable keeps its old tint.
                if (view.isIndeterminate) {
                    view.setIndeterminateTintList(tintList)
                } else {
                    view.setProgressTintList(tintList)
                }
            }
        }
    }

fun transformerProgressBarTintTheme(): (View, Theme) -> Unit = { view, theme ->
        when (view) {
            is BaseProgressIndicator<*> -> view.setIndicatorColor(theme.getSurfaceColor(view.context))
            is ProgressBar -> {
                val colorStateList = ColorStateList.valueOf(theme.getSurfaceColor(view.context))

                if (view.isIndeterminate) {
                    view.setIndeterminateTintList(colorStateList)
                } else {
                    view.setProgressTintList(colorStateList)
                }
            }
        }
    }
