package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.ui.util.resolveAttributeResId

@Keep
class TransformerCompoundDrawableTintActivatedColor : (View, Int) -> Unit {

    override fun invoke(view: View, color: Int) {
        if (view is TextView) {
            // color pairs with the first entry of activatedStates and the LocaleProvider.colorAttr
            // color with the second; the first matching entry wins.
            val colorStateList = ColorStateList(
                activatedStates,
                intArrayOf(color, ContextCompat.getColor(view.context, view.context.resolveAttributeResId(LocaleProvider.colorAttr)))
            )
            TextViewCompat.setCompoundDrawableTintList(view, colorStateList)
        }
    }
}
