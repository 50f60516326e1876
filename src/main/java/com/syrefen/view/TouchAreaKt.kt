/*
 * Grows children's touch targets by installing a parent delegate built from their hit rects,
 * widened by size pixels on each side. Without a finished layout, the work waits for the next one
 * through a listener that removes itself. An existing parent delegate is never replaced.
 */
package com.syrefen.view

import android.graphics.Rect
import android.view.View
import android.view.ViewParent
import androidx.core.view.ViewCompat
import touch.ExpandedTouchDelegate

/**
 * The receiver must be a View or the cast throws; with no views, the delegate ends up null.
 */
fun ViewParent.expandTouchArea(size: Int, vararg views: View): View = (this as View).apply {
    if (touchDelegate != null) return@apply

    // Hit rects are only valid after layout, so a pending layout defers the work.
    if (!ViewCompat.isLaidOut(this) || isLayoutRequested)
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)

                // Rechecked because another delegate may have been set while waiting.
                if (touchDelegate != null) return

                var compositeDelegate: CompositeTouchDelegate? = null
                views.forEach {
                    val rect = Rect()
                    it.getHitRect(rect)
                    // A negative inset grows the rect: hit rect (10, 10, 50, 50) with size 8
                    // becomes (2, 2, 58, 58).
                    rect.inset(-size, -size)

                    // The first view builds the composite from its own rect; each later view is
                    // added to it.
                    compositeDelegate?.addDelegate(ExpandedTouchDelegate(rect, it))
                        ?: CompositeTouchDelegate(rect, it).run { compositeDelegate = this }
                }

                touchDelegate = compositeDelegate
            }
        })
    else if (touchDelegate == null) {
        var compositeDelegate: CompositeTouchDelegate? = null
        views.forEach {
            val rect = Rect()
            it.getHitRect(rect)
            rect.inset(-size, -size)

            compositeDelegate?.addDelegate(ExpandedTouchDelegate(rect, it))
                ?: CompositeTouchDelegate(rect, it).run { compositeDelegate = this }
        }

        touchDelegate = compositeDelegate
    }
}

fun View.expandParentTouchArea(size: Int): View? = (parent as? View)?.apply {
    if (touchDelegate != null) return@apply

    if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
        // Kept because inside the listener object, this refers to the listener.
        val parentView = this

        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)

                if (parentView.touchDelegate != null) return

                val rect = Rect()
                this@expandParentTouchArea.getHitRect(rect)
                rect.inset(-size, -size)

                parentView.touchDelegate = ExpandedTouchDelegate(rect, this@expandParentTouchArea)
            }
        })
    } else if (touchDelegate == null) {
        val rect = Rect()
        this@expandParentTouchArea.getHitRect(rect)
        rect.inset(-size, -size)

        touchDelegate = ExpandedTouchDelegate(rect, this@expandParentTouchArea)
    }
}
