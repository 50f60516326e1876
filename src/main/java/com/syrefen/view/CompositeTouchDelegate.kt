/*
 * Lets one parent's touch delegate serve several child views, with the base class covering the
 * first view and added delegates covering the rest.
 */
package com.syrefen.view

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

internal class CompositeTouchDelegate(bounds: Rect, view: View) : TouchDelegate(bounds, view) {
    private val delegates = ArrayList<TouchDelegate>()

    fun addDelegate(delegate: TouchDelegate) {
        delegates.add(delegate)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        var isConsumed = super.onTouchEvent(event)
        delegates.forEach {
            // Restores the original coordinates, which a delegate may rewrite. The
            // non-short-circuit or lets every delegate see the event.
            event.setLocation(x, y)
            isConsumed = isConsumed or it.onTouchEvent(event)
        }

        return isConsumed
    }
}
