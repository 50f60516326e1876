/*
 * Lets one flag switch off user scrolling of an AppBarLayout: while it is false, neither dragging
 * the bar nor nested scrolling from content moves it.
 */
package com.syrefen.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

@Keep
class AppBarLayoutBehavior @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppBarLayout.Behavior(context, attrs) {

    init {
        // The callback reads isEnabled only when a drag starts, so it sees the field even though
        // the field is declared after this block.
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return isEnabled
            }
        })
    }

    var isEnabled: Boolean = true

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        return isEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }
}
