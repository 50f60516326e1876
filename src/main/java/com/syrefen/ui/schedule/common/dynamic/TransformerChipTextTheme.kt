/*
 * Colors a TextView's text with the chip_text color when selected and with the theme's surface
 * color in every other state.
 */
package com.syrefen.ui.schedule.common.dynamic

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.syrefen.R
import com.syrefen.Theme
import com.syrefen.ui.dynamic.selectedStates
import app.theme.getSurfaceColor

@Keep
internal class TransformerChipTextTheme : (View, Theme) -> Unit {

    override fun invoke(view: View, value: Theme) {
        // A view that is not a TextView returns unchanged, so this transformer can be applied to
        // any view.
        val textColor = view as? TextView ?: return
        textColor.setTextColor(ColorStateList(
            selectedStates,
            intArrayOf(
                ContextCompat.getColor(textColor.context, R.color.chip_text),
                value.getSurfaceColor(textColor.context),
            ),
        ))
    }
}
