/*
 * Sets text on a TextView, otherwise through TextAware.setText; other views stay unchanged.
 */
package com.syrefen.ui.dynamic

import android.view.View
import android.widget.TextView
import widget.TextAware

val transformerText: (View, String) -> Unit get() = { view, value ->
    if (view is TextView) {
        view.text = value
    } else if (view is TextAware) {
        view.setText(value)
    }
}
