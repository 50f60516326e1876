/*
 * Builds lambdas that tint a TextView's compound drawables with one color for all states. The
 * color is given directly or resolved through getSurfaceColor with the view's context.
 */
package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.widget.TextViewCompat
import com.syrefen.Theme
import app.theme.getSurfaceColor

/**
 * Any view that is not a TextView is skipped silently, so the lambda can be applied to any view.
 */
fun transformerCompoundDrawableTintColor(): (View, Int) -> Unit = { view, color ->
    if (view is TextView) {
        val colorStateList = ColorStateList.valueOf(color)
        TextViewCompat.setCompoundDrawableTintList(view, colorStateList)
    }
}

@Keep
fun transformerCompoundDrawableTintTheme(): (View, Theme) -> Unit = { view, theme ->
    if (view is TextView) {
        val colorStateList = ColorStateList.valueOf(theme.getSurfaceColor(view.context))
        TextViewCompat.setCompoundDrawableTintList(view, colorStateList)
    }
}
