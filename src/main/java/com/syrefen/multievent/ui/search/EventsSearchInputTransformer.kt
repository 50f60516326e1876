/*
 * Applies a theme to a view's layered background. It picks the light or dark tint colour for the
 * theme and mutates the LayerDrawable so the tint does not leak into other drawables that share
 * its constant state. It then tints only the layer registered under MenuIds.tintLayer.
 */
package com.syrefen.multievent.ui.search

import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.syrefen.Theme
import graphics.tintDrawable as tint
import resources.Colors
import resources.MenuIds

@Keep
class EventsSearchInputTransformer :
    Function2<View, Theme, Unit> {

    override operator fun invoke(view: View, value: Theme) {
        val tintColor = when (value) {
            Theme.LIGHT -> Colors.lightTint
            Theme.DARK -> Colors.darkTint
        }
        val drawableLayers =
            (view.background as? LayerDrawable)?.mutate() as? LayerDrawable
        drawableLayers?.also {
            it.findDrawableByLayerId(MenuIds.tintLayer)
                ?.also { tintLayer ->
                    val color =
                        ContextCompat.getColor(view.context, tintColor)
                    tintLayer.tint(color)
                }
        }

        // If the background is not a LayerDrawable, drawableLayers is null and the view is left
        // with no background.
        view.background = drawableLayers
    }
}
