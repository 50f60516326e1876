/*
 * Tints a view's background to the theme's surface color through ViewCompat. It then passes
 * color.withAlpha(0.3f) to tint on the current background drawable.
 */
package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import com.syrefen.Theme
import com.syrefen.withAlpha
import graphics.tintDrawable as tint
import app.theme.getSurfaceColor

@Keep
class TransformerRippleBackgroundTintTheme : (View, Theme) -> Unit {
    override fun invoke(view: View, theme: Theme) {
        val color = theme.getSurfaceColor(view.context)
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
        view.background.tint(color.withAlpha(0.3f))
    }
}
