/*
 * An inflation callback that reads the theme's outline radius for a view and, when it is positive,
 * gives the view a rounded-rectangle outline and clips the view to it.
 */
package ui.outline

import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import app.theme.ThemeAttrs
import inflation.ViewInflater
import kotlin.reflect.KClass

class OutlineRadiusExtension(
    private val stylesMap: Map<KClass<out View>, Int> = emptyMap(),
) : ViewInflater.Callback {

    companion object Default {
        /**
         * The array holds one attribute, so index 0 in the calls below refers to it.
         */
        private val OutlineRadiusAttrs = intArrayOf(
            ThemeAttrs.outlineRadius,
        )
    }

    override fun applyDynamicStyles(view: View, attrs: AttributeSet?) {
        // Only views that already have an outline provider are changed.
        if (view.outlineProvider != null) {
            val context = view.context
            // The lookup uses the exact runtime class, so subclasses don't inherit an entry. 0
            // means no default style.
            val style = with(context) { stylesMap[view::class] ?: 0 }

            val array = context.obtainStyledAttributes(attrs, OutlineRadiusAttrs, style, 0)
            if (array.hasValue(0)) {
                val radius = array.getDimensionPixelSize(0, 0).toFloat()
                // A zero radius leaves the existing outline provider in place.
                if (radius > 0) {
                    view.outlineProvider = RoundRectOutlineProvider(radius)
                    view.clipToOutline = true
                }
            }
            array.recycle()
        }
    }

    private class RoundRectOutlineProvider(private val radius: Float): ViewOutlineProvider() {
        /**
         * The outline uses the view's current size each time it is requested.
         */
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
