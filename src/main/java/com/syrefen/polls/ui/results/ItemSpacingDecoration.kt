/*
 * Adds a gap above every list item except the first, so results rows are spaced apart while the
 * list starts flush.
 */
package com.syrefen.polls.ui.results

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		// Only position 0 gets no offset; the 4dp gap uses system display metrics, so at density
		// 2.0 it becomes 8px.
		if (parent.getChildLayoutPosition(view) != 0) {
			outRect.set(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt(), 0, 0)
		}
	}
}
