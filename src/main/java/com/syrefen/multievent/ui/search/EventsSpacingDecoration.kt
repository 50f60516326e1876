/*
 * Gives each item in the results list dp-based spacing: 10dp on both sides, 2dp above and below
 * between items, and 10dp before the first item and after the last. Pixel sizes are computed once
 * per decoration from the system display metrics.
 */
package com.syrefen.multievent.ui.search

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EventsSpacingDecoration : RecyclerView.ItemDecoration() {
  
  /**
   * 10dp at density 2.0 is 20 px; toInt truncates any fraction.
   */
  private val left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
  private val right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
  private val top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
  private val firstTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
  private val bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
  private val lastBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
  
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // With 5 items, position 0 gets the 10dp top and position 4 the 10dp bottom, while a single
    // item gets both. If the view has no adapter position (-1) and the adapter is empty or
    // missing, itemCount - 1 is also -1, so it gets the last-item bottom.
    val position = parent.getChildAdapterPosition(view)
    val itemCount = parent.adapter?.itemCount ?: 0
    
    outRect.set(
      left,
      if (position == 0) firstTop else top,
      right,
      if (position == itemCount - 1) lastBottom else bottom
    )
  }
}
