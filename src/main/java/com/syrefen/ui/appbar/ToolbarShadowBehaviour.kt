/*
 * Keeps a view placed directly under an AppBarLayout and fades it out near full collapse. The
 * first AppBarLayout dependency binds the child view and registers this behaviour as its offset
 * listener. Each later offset change moves that view and, if the view is enabled, sets its alpha.
 */
package com.syrefen.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

@Keep
open class ToolbarShadowBehaviour(
    context: Context,
    set: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, set), AppBarLayout.OnOffsetChangedListener {

    private lateinit var view: View

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {

        if (dependency is AppBarLayout) {
            // Binding happens once, so repeated layoutDependsOn calls do not add duplicate
            // listeners.
            if (!this::view.isInitialized) {
                view = child
                dependency.addOnOffsetChangedListener(this)
            }
            return true
        }

        return false
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        if (!this::view.isInitialized) return
        view.y = appBarLayout.bottom.toFloat()

        if (view.isEnabled) {
            val totalScrollRange: Int = appBarLayout.totalScrollRange - abs(verticalOffset)

            // The remaining range is the total range minus the scrolled distance. With range 200,
            // offset -180 and height 40, 20 is left, so alpha is 0.5. The view stays opaque until
            // the remaining range shrinks to its own height.
            if (view.height >= totalScrollRange) {
                view.alpha = totalScrollRange / view.height.toFloat()
            } else {
                view.alpha = 1F
            }
        }
    }
}
