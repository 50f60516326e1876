/*
 * Tints a TextView's compound drawables in two ways. The given color goes with the first state set
 * in activatedStates, and R.color.selectable_item goes with the second.
 */
package com.syrefen.ui.dynamic

import com.clean.country.R

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

@Keep
class TransformerCompoundDrawableTintSelectableColor : (View, Int) -> Unit {
    /**
     * Any view that is not a TextView is left untouched.
     */
    override fun invoke(view: View, color: Int) {
        if (view is TextView) {
            val colorStateList = ColorStateList(
                activatedStates,
                intArrayOf(color, ContextCompat.getColor(view.context, R.color.selectable_item)),
            )
            TextViewCompat.setCompoundDrawableTintList(view, colorStateList)
        }
    }
}
