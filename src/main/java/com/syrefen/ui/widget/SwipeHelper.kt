/*
 * Lets the user drag a target view vertically out of its parent to go back through Flow. The
 * parent must route its touch events into shouldInterceptTouch and handleTouchEvent, and call
 * continueSettling on each animation frame so the settle animation advances. On release, a fast
 * fling or a drag past a third of the parent height sends the view off screen and navigates back
 * once dragging goes idle. Otherwise the view settles back to top 0. The listener receives every
 * drag-state change.
 */
package com.syrefen.ui.widget

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper
import flow.Flow

class SwipeHelper(
    private val parent: ViewGroup,
    private val target: View
) {

    /**
     * Fling speed, in pixels per second as ViewDragHelper reports it, above which a release
     * dismisses the view regardless of distance.
     */
    private var minVelocity = 6000F

    private val dragCallback = object : ViewDragHelper.Callback() {

        // Set when a release chooses to dismiss, so that reaching the idle state triggers goBack
        // rather than a snap back.
        var wasReleased = false

        // Only the target can be captured, and only while it is visible.
        override fun tryCaptureView(child: View, pointerId: Int) = child === target && target.visibility == View.VISIBLE

        // Vertical movement is unbounded; horizontal movement stays at 0 because the default
        // horizontal clamp is not overridden.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = top


        // A non-zero range lets ViewDragHelper treat vertical movement as a drag even when the
        // child consumes touches.
        override fun getViewVerticalDragRange(child: View) = parent.height

        override fun onViewDragStateChanged(state: Int) {
            listener?.invoke(state)

            if (state == ViewDragHelper.STATE_IDLE && wasReleased) {
                Flow.get(parent.context).goBack()
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // With a parent height of 900, a release at y 350 exceeds 300 and settles at 900, y
            // -400 settles at -900, and y 200 with a slow fling settles back at 0.
            val top = if (Math.abs(yvel) > minVelocity || Math.abs(releasedChild.y) > parent.height / 3) {
                wasReleased = true
                if (releasedChild.y < 0) {
                    -parent.height
                } else {
                    parent.height
                }
            } else {
                0
            }
            // settleCapturedViewAt returns true while movement remains; invalidating schedules the
            // frames in which continueSettling keeps the animation going.
            if (dragHelper.settleCapturedViewAt(0, top)) {
                parent.postInvalidateOnAnimation()
            }
        }
    }

    /**
     * Sensitivity 1f keeps the default touch slop.
     */
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(parent, 1f, dragCallback)

    private var listener: ((Int) -> Unit)? = null

    fun continueSettling() {
        if (dragHelper.continueSettling(true)) {
            parent.postInvalidateOnAnimation()
        }
    }

    /**
     * If the drag helper throws here, the error is logged and the event is not intercepted.
     */
    fun shouldInterceptTouch(ev: MotionEvent): Boolean {
        try {
            return dragHelper.shouldInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Log.e(
                "SwipeHelper",
                "Illegal argument exception mostly caused by error in drag helper simular with https://issuetracker.google.com/issues/36931456",
                e
            )
        }
        return false
    }

    /**
     * Exceptions from the drag helper are logged so the gesture does not crash the parent.
     */
    fun handleTouchEvent(ev: MotionEvent): Boolean {
        try {
            dragHelper.processTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Log.e(
                "SwipeHelper",
                "Illegal argument exception mostly caused by error in drag helper simular with https://issuetracker.google.com/issues/36931456",
                e
            )
        }
        // Keeps the parent's click handling and accessibility click events in step with the
        // touches it consumes.
        parent.performClick()

        // Always consumes the event so the parent keeps receiving the rest of the gesture.
        return true
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
