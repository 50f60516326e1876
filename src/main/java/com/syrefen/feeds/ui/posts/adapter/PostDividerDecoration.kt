/*
 * Draws a thin horizontal strip in the primary color along the bottom of each visible post row,
 * but not under the row holding the data source's last item. The strip height is computed once, at
 * construction. Each onDraw pass then reads the item count from the data source and the decorated
 * bounds of each attached child.
 */
package com.syrefen.feeds.ui.posts.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.feeds.FeedsColorIds
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem
import kotlin.math.roundToInt

internal class PostDividerDecoration constructor(
    context: Context,
    private val dataSource: ModularAdapter.DataSource<ModularItem>
) : RecyclerView.ItemDecoration() {

    /**
     * Height in whole pixels of 1dp, taken from the system display metrics; toInt truncates, so at
     * density 2.625 this is 2 px.
     */
    private val dividerHeight: Int

    private val dividerPaint = Paint().apply {
        color = ContextCompat.getColor(context, FeedsColorIds.primaryColorId)
        style = Paint.Style.FILL
    }

    /**
     * One rectangle reused for every child on every draw pass; getDecoratedBoundsWithMargins
     * overwrites it each time.
     */
    private val bounds = Rect()

    init {
        val desiredWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            Resources.getSystem().displayMetrics
        ).toInt()
        dividerHeight = desiredWidth
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.layoutManager == null) return

        canvas.save()

        val childs = parent.childCount
        val adapterItemsCount = dataSource.getItemCount()

        for (i in 0 until childs) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)

            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationY keeps the strip with its row while the row is moved or animated.
            // The strip runs from dividerHeight above the bottom of the decorated bounds up to
            // that bottom, so it sits inside the row's own area and no extra space is reserved for
            // it.
            val dividerTop = bounds.bottom + child.translationY.roundToInt()
            val dividerBottom = dividerTop - dividerHeight
            val dividerLeft = 0
            val dividerRight = parent.width

            // No divider below the last item
            if (adapterPosition < adapterItemsCount - 1) {
                canvas.drawRect(
                    dividerLeft.toFloat(),
                    dividerBottom.toFloat(),
                    dividerRight.toFloat(),
                    dividerTop.toFloat(),
                    dividerPaint
                )
            }
        }
        canvas.restore()
    }

}
