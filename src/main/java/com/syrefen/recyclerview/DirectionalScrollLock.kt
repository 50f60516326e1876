/*
 * Stops a drag on a list that scrolls along one axis when the gesture that began the drag moved
 * mostly across that axis. An item touch listener that returns false for every event records the
 * tracked pointer's start point and its displacement until dragging begins. A scroll listener
 * checks that displacement against the layout manager's axis when the state goes from idle to
 * dragging. Both listeners read and write the same fields, so attach registers them together on
 * one list.
 */
package com.syrefen.recyclerview

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import kotlin.math.abs

/**
 * Stops a drag on a one-directional list when the gesture mostly goes across its scroll direction.
 */
class DirectionalScrollLock {
    /**
     * Mirrors the last state passed to onScrollStateChanged, so the touch listener can stop
     * updating the displacement once a drag is under way.
     */
    private var scrollState = SCROLL_STATE_IDLE

    private var lastX = 0
    private var lastY = 0
    private var accumulatedX = 0
    private var accumulatedY = 0
    /**
     * The pointer whose movement is measured; each new pointer down replaces it, and a move
     * without this pointer is ignored.
     */
    private var pointerId = MotionEvent.INVALID_POINTER_ID

    private val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val action = e.actionMasked

            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    pointerId = e.getPointerId(0)
                    // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                    // pixel, e.g. 10.6 becomes 11.
                    lastX = (e.x + 0.5f).toInt()
                    lastY = (e.y + 0.5f).toInt()
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    val actionIndex = e.actionIndex
                    // The newest pointer becomes the tracked one, with its own start point.
                    pointerId = e.getPointerId(actionIndex)
                    lastX = (e.getX(actionIndex) + 0.5f).toInt()
                    lastY = (e.getY(actionIndex) + 0.5f).toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    val index = e.findPointerIndex(pointerId)
                    if (index >= 0) {
                        // Displacement is measured from the down point, not summed per move. It
                        // freezes once dragging starts, so the scroll listener sees the movement
                        // that triggered the drag.
                        if (scrollState != SCROLL_STATE_DRAGGING) {
                            val x = (e.getX(index) + 0.5f).toInt()
                            val y = (e.getY(index) + 0.5f).toInt()
                            accumulatedX = x - lastX
                            accumulatedY = y - lastY
                        }
                    }
                }
            }

            // Returning false lets RecyclerView handle every event as usual; this listener only
            // observes.
            return false
        }
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val oldState = scrollState
            scrollState = newState

            // Only the start of a drag is checked; a fling or programmatic scroll does not pass
            // through the idle-to-dragging step.
            if (oldState == SCROLL_STATE_IDLE && newState == SCROLL_STATE_DRAGGING) {
                val layoutManager = recyclerView.layoutManager ?: return

                val canScrollHorizontally = layoutManager.canScrollHorizontally()
                val canScrollVertically = layoutManager.canScrollVertically()

                //The layout manager is not one directional, no intervention needed
                if (canScrollHorizontally == canScrollVertically) return

                // Down at (100, 200) and move to (110, 240) gives X 10 and Y 40. A horizontal list
                // stops because 40 > 10, while a vertical list keeps scrolling.
                val mayStop = canScrollHorizontally && abs(accumulatedY) > abs(accumulatedX) ||
                        canScrollVertically && abs(accumulatedX) > abs(accumulatedY)

                if (mayStop) recyclerView.stopScroll()
            }
        }
    }

    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnItemTouchListener(touchListener)
        recyclerView.addOnScrollListener(scrollListener)
    }
}
