/*
 * Draws a 1dp horizontal line under each visible list item except the one at the last adapter
 * position. The line spans the RecyclerView's width inside its horizontal padding. The item count
 * comes from the data source rather than from the RecyclerView, and each child's adapter position
 * is checked against it.
 */
package com.syrefen.polls.ui.polls

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem
import res.StringResources

class PollsDividerDecoration(
  context: Context,
  private val dataSource: ModularAdapter.DataSource<ModularItem>,
) : RecyclerView.ItemDecoration() {

  private val paint = Paint().apply {
    color = ContextCompat.getColor(context, StringResources.divider)
    strokeWidth = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      1F,
      Resources.getSystem().displayMetrics
    )
  }

  /**
   * One Rect is reused and filled for each child on every draw pass.
   */
  private val bounds = Rect()

  override fun onDraw(
    canvas: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) = with(parent) {
    val count = dataSource.getItemCount()

    // An empty source draws nothing and skips looping over the children.
    if (count == 0) {
      return@with
    }

    // A divider goes below every item except the last one.
    for (index in 0 until childCount) {
      val child = getChildAt(index)
      val position = getChildAdapterPosition(child)

      // A position of -1 means a child has no adapter position, for example while it is being
      // removed. With a count of 5, only positions 0 to 3 get a line.
      if (position < 0 || position >= count - 1) {
        continue
      }
      getDecoratedBoundsWithMargins(child, bounds)

      // Adding translationY keeps the line attached to its item while the item is moved
      // vertically, for example during an animation.
      val y = bounds.bottom + child.translationY

      canvas.drawLine(paddingLeft.toFloat(), y, width.toFloat() - paddingRight, y, paint)
    }
  }
}
