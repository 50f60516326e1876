/*
 * Calls its callback when a finger lifts more than 4000 ms after it went down, and consumes that
 * up event. Every other event returns false, so the view's normal touch handling continues.
 */
package com.syrefen.multievent.ui.list

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

internal class LongPressTouchListener(private val onLongTouch: (View) -> Unit) :
    View.OnTouchListener {

    private var downTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis()
        } else if (event.action == MotionEvent.ACTION_UP) {
            // The gap uses wall-clock time. A lift 4001 ms after the down fires the callback; a
            // lift at exactly 4000 ms does not.
            if (System.currentTimeMillis() - downTime > 4000) {
                onLongTouch(view)
                return true
            }
        }
        return false
    }
}
