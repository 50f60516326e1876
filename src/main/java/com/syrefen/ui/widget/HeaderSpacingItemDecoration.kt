/*
 * Only the item at one adapter position gets the given left, top, right and bottom offsets; every
 * other item keeps the offsets RecyclerView passes in.
 */
package com.syrefen.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HeaderSpacingItemDecoration(
    private val position: Int,
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, recycler: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition returns NO_POSITION for views being removed, so those never
        // match a valid position.
        if (recycler.getChildAdapterPosition(view) == position) {
            outRect.set(left, top, right, bottom)
        }
    }
}
