/*
 * Tints an ImageView's image with the given color for the first state set in activatedStates and
 * with R.color.selectable_item for the second. The pairing is the same as in the selectable
 * compound-drawable transformer.
 */
package com.syrefen.ui.dynamic

import com.clean.country.R

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

@Keep
class TransformerImageTintSelectable : (View, Int) -> Unit {

    override fun invoke(view: View, color: Int) {
        // Views that are not ImageViews are ignored.
        if (view is ImageView) {
            val colorStateList = ColorStateList(
                activatedStates,
                intArrayOf(color, ContextCompat.getColor(view.context, R.color.selectable_item)),
            )
            ImageViewCompat.setImageTintList(view, colorStateList)
        }
    }
}
