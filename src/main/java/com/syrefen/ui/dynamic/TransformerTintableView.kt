/*
 * Tints any Tintable view with a single-color ColorStateList, so every state shows the given Int
 * or the Theme's surface color; other views are ignored.
 */
package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import com.syrefen.Theme
import app.theme.getSurfaceColor
import widget.Tintable

val transformerTintableViewColor: (View, Int) -> Unit get() = { view, color ->
    if (view is Tintable) {
        view.setTint(ColorStateList.valueOf(color))
    }
}

val transformerTintableViewTheme: (View, Theme) -> Unit get() = { view, value ->
    if (view is Tintable) {
        view.setTint(ColorStateList.valueOf(value.getSurfaceColor(view.context)))
    }
}
