/*
 * Sets a TextView's text color from a raw Int or from a Theme's surface color; other views are
 * ignored.
 */
package com.syrefen.ui.dynamic

import android.view.View
import android.widget.TextView
import com.syrefen.Theme
import app.theme.getSurfaceColor

val transformerTextColor: (View, Int) -> Unit get() = { view, color ->
    if (view is TextView) {
        view.setTextColor(color)
    }
}

val transformerTextTheme: (View, Theme) -> Unit get() = { view, value ->
    if (view is TextView) {
        view.setTextColor(value.getSurfaceColor(view.context))
    }
}
