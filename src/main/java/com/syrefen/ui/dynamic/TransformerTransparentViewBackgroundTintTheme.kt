/*
 * Tints a view's background with the light or dark background tint color for the given Theme. If
 * the view has no background, a plain color drawable is set instead.
 */
package com.syrefen.ui.dynamic

import com.clean.country.R

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.syrefen.Theme
import graphics.tintDrawable as tint

@Keep
internal class TransformerTransparentViewBackgroundTintTheme : (View, Theme) -> Unit {

    override fun invoke(view: View, value: Theme) {
        val context = view.context
        val colorAttr = when (value) {
            Theme.LIGHT -> R.color.background_tint_light
            Theme.DARK -> R.color.background_tint_dark
        }
        val color = ContextCompat.getColor(context, colorAttr)
        val background = view.background
        // mutate() keeps the tint from reaching other views that share this drawable's state.
        view.background = background?.mutate()?.apply { tint(color) } ?: ColorDrawable(color)
    }
}
