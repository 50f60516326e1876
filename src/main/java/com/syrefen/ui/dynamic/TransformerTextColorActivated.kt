package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.ui.util.resolveAttributeResId

@Keep
class TransformerTextColorActivated : Function2<View, Int, Unit> {
    override fun invoke(view: View, color: Int) {
        if (view is TextView) {
            val states = selectedStates
            // This uses selectedStates, not the activated ones. The second color comes
            // from the theme attribute LocaleProvider.attributeRes, resolved against this view's
            // context.
            val colors = intArrayOf(color, ContextCompat.getColor(view.context, view.context.resolveAttributeResId(LocaleProvider.attributeRes)))

            view.setTextColor(ColorStateList(states, colors))
        }
    }
}
