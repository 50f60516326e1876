/*
 * Builds a chip background for each Theme as a StateListDrawable. It shows a theme-tinted copy of
 * chip_background when selected and the untinted drawable otherwise. Both copies are loaded
 * separately from the same resource.
 */
package com.syrefen.ui.schedule.common.dynamic

import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.syrefen.R
import com.syrefen.Theme
import graphics.tintDrawable as tint
import androidx.appcompat.content.res.AppCompatResources

@Keep
internal class TransformerChipBackgroundTheme : (View, Theme) -> Unit {

    companion object {
        private val STATE_SELECTED = intArrayOf(
            android.R.attr.state_selected,
        )
        private val STATE_NORMAL = intArrayOf()
    }

    override fun invoke(view: View, value: Theme) {
        val context = view.context
        val target = AppCompatResources.getDrawable(context, R.drawable.chip_background)
            ?: throw IllegalArgumentException("Unable to find drawable resource")

        // mutate() gives this copy its own state, so tinting it leaves the target and other chips
        // that use chip_background untouched.
        val source = (AppCompatResources.getDrawable(context, R.drawable.chip_background)
            ?: throw IllegalArgumentException("Unable to find drawable resource")).mutate()
        source.tint(
            ContextCompat.getColor(view.context, when (value) {
                Theme.LIGHT -> R.color.chip_selected_light
                Theme.DARK -> R.color.chip_selected_dark
            })
        )

        // Order matters: the empty STATE_NORMAL set matches any state, so the selected entry must
        // be added first for it to win.
        view.background = StateListDrawable().apply {
            addState(STATE_SELECTED, source)
            addState(STATE_NORMAL, target)
        }
    }
}
