package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.syrefen.Theme
import com.syrefen.withAlpha
import app.theme.getSurfaceColor

@Keep
class TransformerTabTextTheme : Function2<View, Theme, Unit> {
    override fun invoke(view: View, value: Theme) {
        if (view is TextView) {
            val color = value.getSurfaceColor(view.context)
            // The surface color pairs with the first of activatedStates and its
            // withAlpha(0.7F) variant with the second.
            val colors = ColorStateList(
                activatedStates,
                intArrayOf(color, color.withAlpha(0.7F))
            )

            view.setTextColor(colors)
        }
    }
}
