/*
 * Tints an ImageView's image with the given color for the first state set in enabledStates and
 * with R.color.disabled_item for the second. ColorStateList picks the first set that matches the
 * view's current state.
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
class TransformerImageButtonTint : (View, Int) -> Unit {
    override fun invoke(view: View, color: Int) {
        if (view is ImageView) {
            val colorStateList = ColorStateList(
                enabledStates,
                intArrayOf(color, ContextCompat.getColor(view.context, R.color.disabled_item)),
            )
            ImageViewCompat.setImageTintList(view, colorStateList)
        }
    }
}
