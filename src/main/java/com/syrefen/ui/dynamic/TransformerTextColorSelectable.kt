/*
 * Gives a TextView a ColorStateList over activatedStates, with the given color in the first state
 * and the AttendeeItem.colorRes color in the second; @Keep keeps the class through code shrinking.
 */
package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat

@Keep
class TransformerTextColorSelectable : Function2<View, Int, Unit> {
    override fun invoke(view: View, color: Int) {
        if (view is TextView) {
            val states = activatedStates
            val colors = intArrayOf(color, ContextCompat.getColor(view.context, AttendeeItem.colorRes))

            view.setTextColor(ColorStateList(states, colors))
        }
    }
}
