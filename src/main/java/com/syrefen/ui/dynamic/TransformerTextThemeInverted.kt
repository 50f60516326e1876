/*
 * Sets a TextView's text color to the Theme's getOnSurfaceColor result, not the surface color that
 * the other Theme transformers use.
 */
package com.syrefen.ui.dynamic

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.syrefen.Theme
import app.theme.getOnSurfaceColor

@Keep
class TransformerTextThemeInverted : Function2<View, Theme, Unit> {
    override fun invoke(view: View, value: Theme) {
        if (view is TextView) {
            view.setTextColor(value.getOnSurfaceColor(view.context))
        }
    }
}
