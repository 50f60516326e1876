/*
 * Tints the favorite toggle for the current theme. When invoked with a CompoundButton, it builds a
 * two-entry ColorStateList and applies it as the button tint. The checked color is fixed, and the
 * unchecked color is chosen by the theme. Any other kind of view is left untouched.
 */
package com.syrefen.ui.schedule.common.view

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.syrefen.Theme
import res.R

@Keep
internal class SessionFavoriteButtonThemeTransformer : (View, Theme) -> Unit {

	override fun invoke(view: View, value: Theme) = when (view) {

		is CompoundButton -> {
			val color = IntArray(2)
			color[0] = ContextCompat.getColor(view.context, R.color.favorite_checked)
			color[1] = ContextCompat.getColor(
				view.context, when (value) {
					Theme.LIGHT -> R.color.favorite_unchecked_light
					Theme.DARK -> R.color.favorite_unchecked_dark
				}
			)

			CompoundButtonCompat.setButtonTintList(view, ColorStateList(STATE_CHECKED, color))
		}

		else -> Unit
	}

	companion object {
		/**
		 * States are matched in order, and the empty array matches every state, so it must stay
		 * last as the fallback. Entry 0 pairs with the checked color at index 0.
		 */
		private val STATE_CHECKED = arrayOf(intArrayOf(android.R.attr.state_checked), IntArray(0))
	}
}
