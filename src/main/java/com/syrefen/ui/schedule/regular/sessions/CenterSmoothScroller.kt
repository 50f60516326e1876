/*
 * Turns the offset of a laid-out target view into one scroll action. The offset is from the
 * target's center to half of viewWidth. If the move would pass centerRule at the start, or
 * recyclerWidth - (centerRule + viewWidth) at the end, it moves exactly that far with a 300 ms
 * ease. Otherwise it moves the full offset with a 500 ms overshoot.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

// Scrolls the target view to the center, clamped to the start and end of the list
internal class CenterSmoothScroller(
  context: Context,
  private val viewWidth: Int,
  private val recyclerWidth: Int,
  private val centerRule: Int
) : LinearSmoothScroller(context) {

  override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
    val scrollerWidth = viewWidth / 2
    // Example: viewWidth 1000 and a target spanning 100..300 gives center 200, so dx is 200 - 500
    // = -300, a move toward the start.
    var dx = ((targetView.left + targetView.right) / 2) - scrollerWidth

    // OvershootInterpolator overshoots more as tension rises, so moves longer than half viewWidth
    // overshoot less.
    val tension = if (dx > scrollerWidth) 1.5f else 2.0f

    // With dx -300 and centerRule 200, |dx| is at least 200, so the scroll is clamped to -200.
    val scrollStart = dx < 0 && centerRule <= abs(dx)
    val scrollEnd = dx > 0 && (recyclerWidth - (centerRule + viewWidth)) <= dx
    when {
      scrollStart -> action.update(
        -centerRule, 0, RECYCLER_SMOOTH_SCROLL_TIME, FastOutSlowInInterpolator()
      )
      scrollEnd -> action.update(
        recyclerWidth - (centerRule + viewWidth), 0, RECYCLER_SMOOTH_SCROLL_TIME, FastOutSlowInInterpolator()
      )
      else -> action.update(
        dx, 0, RECYCLER_SCROLL_TIME, OvershootInterpolator(tension)
      )
    }
  }

  companion object {
    private const val RECYCLER_SMOOTH_SCROLL_TIME = 300
    private const val RECYCLER_SCROLL_TIME = 500
  }
}
