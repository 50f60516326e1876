/*
 * Recolors an empty-state view for a theme: a TextView gets its text tinted with the theme's
 * surface color at 70% alpha and its compound drawables at 50%, while any other view is left
 * untouched.
 */
package com.syrefen.multievent.ui.common

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.widget.TextViewCompat

import app.theme.getSurfaceColor

import com.syrefen.Theme
import com.syrefen.withAlpha

@Keep
class EmptyViewThemeTransformer : (View, Theme) -> Unit {
    override fun invoke(view: View, value: Theme) {
        if (view is TextView) {
            view.setTextColor(ColorStateList.valueOf(value.getSurfaceColor(view.context).withAlpha(0.7f)))
            TextViewCompat.setCompoundDrawableTintList(
                view,
                ColorStateList.valueOf(value.getSurfaceColor(view.context).withAlpha(0.5f))
            )
        }
    }
}
