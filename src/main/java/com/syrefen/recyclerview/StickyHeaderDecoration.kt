/*
 * Reserves space above every adapter position that has a header in the map and paints the headers
 * over the children. getItemOffsets adds height plus paddingTop above a header position and
 * marginBottom below the item just before one. onDrawOver walks the visible children, drawing each
 * child's own header in its reserved gap, pushed up when the child below also starts a section. It
 * then draws the header of the section holding the first visible position, either pinned at the
 * top or floating above that position's own header. HeaderStyle supplies all sizes in pixels, and
 * the companion can build it from dimension resources.
 */
package com.syrefen.recyclerview

import com.clean.country.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.getAvailableWindowSize
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the section headers keyed by adapter position above the list items and keeps
 * the header of the first visible section pinned at the top.
 */
class StickyHeaderDecoration(
    private val headers: Map<Int, StaticLayout>,
    private val style: HeaderStyle
) : RecyclerView.ItemDecoration() {

    /**
     * The largest key under visibleMin decides which header floats, whatever the map's iteration
     * order.
     */
    private val headerPositions = headers.keys.toList()
    /**
     * Inside apply, style refers to the Paint's own property, so the header style must be reached
     * through the outer class.
     */
    private val paint = Paint().apply {
        this.style = Paint.Style.FILL
        this.color = this@StickyHeaderDecoration.style.color
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        if (headers[position] != null) {
            // Header height 40 and paddingTop 8 reserve 48 pixels above the header position;
            // drawPushedHeader fills exactly this gap.
            outRect.top = style.height + style.paddingTop
        }

        if (headers[position + 1] != null) {
            // The gap below the item before a header matches the marginBottom that
            // drawPushedHeader allows when pushing.
            outRect.bottom = style.marginBottom
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no children there is nothing to draw and no first visible position.
        if (parent.childCount == 0) return

        val pTop = parent.paddingTop.toFloat()
        val width = parent.width.toFloat()
        // Starts at the largest Int so the first child that passes the checks replaces it.
        var visibleMin = Int.MAX_VALUE
        var visibleChild: View? = null
        // Ends as the header position met last in the loop, which runs from the last child to the
        // first; it stays -1 if no visible child has a header.
        var prevHeaderPos = -1
        // Tells whether the last child that passed the checks had a header, and that decides
        // shouldPush for the next header drawn.
        var hasHeader = false

        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i) ?: continue
            val top = child.getTopWithMargin()
            val bottom = child.getBottomWithMargin()
            // Skips children fully below the list or fully above it. offset widens the lower
            // bound: with height 1000 and offset 20, a child whose top is 1010 still counts.
            if (top + child.translationY - style.offset > parent.height || bottom < 0) continue

            val position = parent.getChildAdapterPosition(child)
            // Children without an adapter position, such as ones being removed, yield a negative
            // value and are ignored.
            if (position < 0) continue

            if (position < visibleMin) {
                visibleMin = position
                visibleChild = child
            }

            val header = headers[position]

            if (header != null) {
                drawPushedHeader(canvas, header, top, bottom, pTop, width, hasHeader)
                prevHeaderPos = position
                hasHeader = true
            } else {
                hasHeader = false
            }
        }

        // Every child was skipped, so there is no first visible position to pin a header to.
        if (visibleChild == null) return

        // With headers at 0, 5 and 12 and first visible position 7, the header of 5 is used. If
        // the first visible position is 0, no key is smaller and nothing floats.
        val floatingHeader = headerPositions.filter { it < visibleMin }.maxOrNull()?.let(headers::get) ?: return

        // When the first visible position has no header of its own, the section header is pinned
        // at the top. It is pushed when the next position starts a section, e.g. prevHeaderPos 8
        // and visibleMin 7.
        if (visibleMin != prevHeaderPos) {
            drawPushedHeader(
                canvas,
                floatingHeader,
                visibleChild.getTopWithMargin(),
                visibleChild.getBottomWithMargin(),
                pTop,
                width,
                prevHeaderPos - visibleMin == 1
            )
        } else {
            // Here the first visible position already drew its own header in the loop, so the
            // previous section's header is placed just above it.
            drawFloatingHeader(
                canvas,
                floatingHeader,
                visibleChild.getTopWithMargin(),
                width
            )
        }
    }

    private fun drawPushedHeader(
        canvas: Canvas,
        header: StaticLayout,
        childTop: Float,
        childBottom: Float,
        parentTop: Float,
        width: Float,
        shouldPush: Boolean
    ) {
        // Top never goes above parentTop: childTop 300, height 40, paddingTop 8, parentTop 0 gives
        // max(252, 0) = 252.
        var top = max(childTop - style.height - style.paddingTop, parentTop)
        // With push, top is lowered to at most childBottom - height + marginBottom, e.g. 60 - 40 +
        // 8 = 28.
        if (shouldPush) top = min(top, childBottom - style.height + style.marginBottom)

        // The bar is always height pixels tall, so pushing moves it rather than shrinking it.
        canvas.drawRect(0f, top, width, top + style.height, paint)

        val left = style.textPadding.toFloat()
        // Centers the text vertically: height 40 and layout height 20 put the text 10 below the
        // bar's top.
        val midY = top + (style.height - header.height) / 2f

        canvas.withTranslation(left, midY) {
            header.draw(this)
        }
    }

    private fun drawFloatingHeader(
        canvas: Canvas,
        header: StaticLayout,
        childTop: Float,
        width: Float
    ) {
        // Sits one header height above the child's own header: childTop 100, height 40 and
        // paddingTop 8 give top 12 and bottom 52.
        val top = childTop - 2 * style.height - style.paddingTop
        val visualBottom = top + style.height

        // With childTop 40, the bottom is -8, so the header has scrolled fully off and is not
        // drawn.
        if (visualBottom < 0) return

        canvas.drawRect(0f, top, width, visualBottom, paint)
        val left = style.textPadding.toFloat()
        val midY = top + (style.height - header.height) / 2f

        canvas.withTranslation(left, midY) {
            header.draw(this)
        }
    }

    private fun View.getTopWithMargin(): Float {
        // Layout params without margins count as zero margin.
        val lp = layoutParams as? ViewGroup.MarginLayoutParams

        return (top - (lp?.topMargin ?: 0)).toFloat()
    }

    private fun View.getBottomWithMargin(): Float {
        val lp = layoutParams as? ViewGroup.MarginLayoutParams

        return (bottom + (lp?.bottomMargin ?: 0)).toFloat()
    }

    /**
     * Pixel sizes and fill color shared by the offsets and both draw paths.
     */
    class HeaderStyle(
        @param:ColorInt val color: Int,
        @param:Px val height: Int,
        @param:Px val offset: Int,
        @param:Px val marginBottom: Int,
        @param:Px val paddingTop: Int,
        @param:Px val textPadding: Int
    )

    /**
     * Any size not passed is read from its dimension resource in the given context.
     */
    companion object HeaderStyleFactory {
        fun create(
            context: Context,
            @ColorInt color: Int,
            @Px height: Int = context.resources.getDimensionPixelOffset(R.dimen.header_height),
            @Px offset: Int = context.resources.getDimensionPixelOffset(R.dimen.header_offset),
            @Px marginBottom: Int = context.resources.getDimensionPixelOffset(R.dimen.header_margin_bottom),
            @Px paddingTop: Int = context.resources.getDimensionPixelOffset(R.dimen.header_padding_top),
            @Px textPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.header_text_padding)
        ) = HeaderStyle(
            color = color,
            height = height,
            offset = offset,
            marginBottom = marginBottom,
            paddingTop = paddingTop,
            textPadding = textPadding
        )

        /**
         * Window width minus twice paddingTop and twice offset, e.g. 1080 - 2 × 8 - 2 × 20 = 1024.
         */
        fun calculateWidth(context: Context, @Px offset: Int, @Px paddingTop: Int = context.resources.getDimensionPixelOffset(R.dimen.header_text_padding)) =
            context.getAvailableWindowSize().width - 2 * paddingTop - 2 * offset
    }
}
