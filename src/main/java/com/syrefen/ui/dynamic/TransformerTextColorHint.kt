/*
 * Sets a TextView's hint color to the given color, or the Theme's surface color, always passed
 * through withAlpha(0.5F); other views are ignored.
 */
package com.syrefen.ui.dynamic

import android.view.View
import android.widget.TextView
import com.syrefen.Theme
import com.syrefen.withAlpha
import app.theme.getSurfaceColor

val transformerTextHintColor: (View, Int) -> Unit get() = { view, color ->
    if (view is TextView) {
        view.setHintTextColor(color.withAlpha(0.5F))
    }
}

val transformerTextHintTheme: (View, Theme) -> Unit get() = { view, value ->
    if (view is TextView) {
        view.setHintTextColor(value.getSurfaceColor(view.context).withAlpha(0.5F))
    }
}
