package com.syrefen.mediaviewer.pip

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach

/**
 * Clicks [view] and each of its descendants that lie under this event's position.
 */
fun MotionEvent.dispatchTouch(view: View) {
  view.clickViewsAt(this)
}

private fun View.clickViewsAt(event: MotionEvent) {
  // Bounds include both edges. x and y are this view's position within its parent.
  if (event.x in x..(x + width) && event.y in y..(y + height)) {
    performClick()

    if (this is ViewGroup) {
      // Children are checked only when the parent is hit, and every matching view is clicked.
      forEach { it.clickViewsAt(event) }
    }
  }
}
