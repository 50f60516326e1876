/*
 * Gives every item of a RecyclerView the same fixed left, top, right and bottom offsets; the
 * one-argument constructor uses a single spacing on all four sides.
 */
package com.syrefen.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    constructor(
        spacing: Int
    ) : this(spacing, spacing, spacing, spacing)

    override fun getItemOffsets(outRect: Rect, view: View, recycler: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
