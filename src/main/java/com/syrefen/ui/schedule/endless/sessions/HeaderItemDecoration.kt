/*
 * Reserves space above, and paints a header band for, each adapter position found in the headers
 * map, drawing that position's prebuilt StaticLayout inside the band. getItemOffsets reserves
 * headerHeight plus headerMarginTop, with itemSpacing added for any position after the first.
 * onDraw recomputes the same spacing from each visible child's decorated top, so the band lands in
 * the gap that was reserved. The map's keys must be adapter positions in the shown list.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.StaticLayout
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.R
import com.syrefen.Theme

/**
 * Draws headers for session list
 *
 * @param headers Map containing headers and their positions
 */
internal class HeaderItemDecoration(
    context: Context, theme: Theme,
    private val headers: Map<Int, StaticLayout>
) : RecyclerView.ItemDecoration() {
    private val headerHeight = context.resources.getDimensionPixelOffset(R.dimen.header_height)
    private val itemSpacing = context.resources.getDimensionPixelOffset(R.dimen.item_spacing)
    private val headerMarginTop = context.resources.getDimensionPixelOffset(R.dimen.header_margin_top)
    private val textStartInset = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 56f, Resources.getSystem().displayMetrics
    ).toInt()
    private val backgroundColor = ContextCompat.getColor(
        context,
        when (theme) {
            Theme.LIGHT -> R.color.accent_light
            Theme.DARK -> R.color.accent_dark
        }
    )
    private val backgroundPaint = Paint().apply {
        style = Paint.Style.FILL
        color = backgroundColor
    }

    /**
     * Setup item offsets
     *
     * @param outRect View rectangle
     * @param view View
     * @param parent View parent
     * @param state Current state
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Example: header position 5, with itemSpacing 8, headerHeight 40 and margin 12, gives a
        // top of 60. Items without a header get 0, with no spacing at all.
        val offset = if (position > 0) itemSpacing else 0
        outRect.top = if (headers.containsKey(position)) {
            offset + headerHeight + headerMarginTop
        } else {
            0
        }
    }

    /**
     * Draw headers on the canvas
     *
     * @param canvas Canvas object
     * @param parent View parent
     * @param state Current state
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // If there is no layout manager, nothing is drawn.
        val layoutManager = parent.layoutManager ?: return
        val width = parent.width.toFloat()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val top = layoutManager.getDecoratedTop(view)
            // Skips children that lie entirely below or above the visible area.
            if (top >= parent.height || view.bottom <= 0) continue

            val position = parent.getChildAdapterPosition(view)
            headers[position]?.let { layout ->
                val offset = if (position > 0) itemSpacing else 0
                // Adding translationY makes the band follow item animations.
                val translationY = view.translationY
                // The band starts after the spacing, so headerMarginTop falls between the band and
                // the item. Example: a decorated top of 100 gives a band from 108 to 148, with the
                // item at 160.
                val headerTop = top + translationY + offset
                val headerBottom = headerTop + headerHeight
                val textLeft = textStartInset.toFloat()
                // Centres the layout vertically within the band.
                val textTop = headerTop + (headerHeight - layout.height) / 2f

                // The band spans the full width of the RecyclerView.
                canvas.drawRect(0f, headerTop, width, headerBottom, backgroundPaint)

                // The text is drawn from a fixed 56dp inset, not centred horizontally.
                canvas.withTranslation(
                    x = textLeft,
                    y = textTop
                ) {
                    layout.draw(this)
                }
            }
        }
    }
}
