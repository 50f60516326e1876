/*
 * Spaces the stream list's rows: a fixed side margin, small gaps between rows, and a larger gap
 * above the first row and below the last. The sizes are density-independent values, converted to
 * pixels once at construction using the system display metrics.
 */
package com.syrefen.streams.ui.selector

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

class StreamItemDecoration(
  private val adapterDataSource: ModularAdapter.DataSource<ModularItem>
) : RecyclerView.ItemDecoration() {

  private val horizontalPadding = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    12f,
    Resources.getSystem().displayMetrics
  ).toInt()

  private val topPadding = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    20f,
    Resources.getSystem().displayMetrics
  ).toInt()

  private val itemSpacing = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    4f,
    Resources.getSystem().displayMetrics
  ).toInt()

  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {

    // The count is read from the shared data source. An empty list leaves the offsets untouched.
    val itemCount = adapterDataSource.items.size

    if (itemCount == 0) {
      return
    }

    val childAdapterPosition = parent.getChildAdapterPosition(view)

    // A view that has no adapter position gets -1 here, for example while it is being removed.
    // Such views, and positions past the count, keep zero offsets.
    if (childAdapterPosition < 0 || childAdapterPosition >= itemCount) {
      return
    }

    // With a single item, position 0 is also the last one, but only this branch runs. Its bottom
    // gap therefore stays the small spacing.
    if (childAdapterPosition == 0) {
      outRect.set(horizontalPadding, topPadding, horizontalPadding, itemSpacing)
    } else if (childAdapterPosition == itemCount - 1) {
      outRect.set(horizontalPadding, itemSpacing, horizontalPadding, topPadding)
    } else {
      outRect.set(horizontalPadding, itemSpacing, horizontalPadding, itemSpacing)
    }
  }

}
