/*
 * Sets a view's background tint list to the given color when selected and to fully transparent
 * otherwise.
 */
package com.syrefen.ui.schedule.common.dynamic

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import com.syrefen.ui.dynamic.selectedStates

@Keep
internal class TransformerChipBackgroundTintColor : (View, Int) -> Unit {

    override fun invoke(view: View, @ColorInt selectedColor: Int) {
        // Colors pair by index with selectedStates: selectedColor goes with state_selected, and
        // Color.TRANSPARENT with the empty catch-all set.
        ViewCompat.setBackgroundTintList(view, ColorStateList(
            selectedStates,
            intArrayOf(
                selectedColor,
                Color.TRANSPARENT,
            ),
        ))
    }
}
