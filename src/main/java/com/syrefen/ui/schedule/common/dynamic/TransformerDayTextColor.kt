/*
 * Colors a TextView's text with the given color when selected and with the day_text color
 * otherwise.
 */
package com.syrefen.ui.schedule.common.dynamic

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.syrefen.R
import com.syrefen.ui.dynamic.selectedStates

@Keep
internal class TransformerDayTextColor : (View, Int) -> Unit {

    override fun invoke(view: View, @ColorInt selectedColor: Int) {
        // A view that is not a TextView is left unchanged.
        val textColor = view as? TextView ?: return
        // selectedColor sits under state_selected, and day_text under the empty set, which covers
        // every other state.
        textColor.setTextColor(ColorStateList(
            selectedStates,
            intArrayOf(
                selectedColor,
                ContextCompat.getColor(textColor.context, R.color.day_text),
            ),
        ))
    }
}
