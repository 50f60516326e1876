/*
 * Adds only horizontal insets to every session row in a RecyclerView and leaves no vertical gap.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.syrefen.R

class SessionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The left inset comes from a dimension resource. The right inset is a fixed 10 dp converted
     * with the system display metrics, so the two are set separately.
     */
    private val left = context.resources.getDimensionPixelOffset(R.dimen.session_item_offset_left)
    private val right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, Resources.getSystem().displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, 0, right, 0)
    }
}
