/*
 * Adds horizontal space around list items other than filler views: a left gap from the itemSpacing
 * dimension and a right gap of 10dp.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleFillerView
import schedule.R

class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val startOffset = context.resources.getDimensionPixelOffset(R.dimen.itemSpacing)

    /**
     * Uses the system display metrics, not the context's, e.g. 10dp at density 3.0 gives 30px, and
     * toInt() drops any fraction.
     */
    private val endOffset = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        10F,
        Resources.getSystem().displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Filler views get no offsets set here, so outRect stays as it was passed in.
        if (view !is RegularScheduleFillerView) {
            outRect.set(startOffset, 0, endOffset, 0)
        }
    }
}
