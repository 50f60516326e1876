/*
 * Draws a thin horizontal divider under each visible row of a RecyclerView except the row at the
 * last data position. The row count comes from the data source rather than the RecyclerView. Each
 * line is placed from the row's decorated bounds plus its translation, so it moves with animated
 * rows.
 */
package app.ui.decoration

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import app.quests.IndoorPin
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

/**
 * A decoration drawing a divider between the rows of a list, none after the last one.
 */
class ListItemDecoration(
    context: Context,
    private val dataSource: ModularAdapter.DataSource<ModularItem>
) : ItemDecoration() {

    /**
     * 16dp converted to pixels with the system display metrics. It indents only the left end of
     * each line.
     */
    private val inset = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, IndoorPin.dividerColor)
        strokeWidth = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
    }

    /**
     * Reused for every child, so drawing allocates no Rect per row.
     */
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: State) {
        val count = dataSource.getItemCount()
        parent.forEach { childView ->
            val position = parent.getChildAdapterPosition(childView)
            // Skips children with a negative adapter position and the last item. With count 5,
            // rows 0 to 3 get a line and row 4 does not. With count 0, every row is skipped.
            if (position < 0 || position >= count - 1) return@forEach
            parent.getDecoratedBoundsWithMargins(childView, bounds)
            // Adding translationY keeps the line under a row that is being moved.
            val y = bounds.bottom + childView.translationY
            canvas.drawLine(parent.paddingLeft + inset, y, parent.width.toFloat() - parent.paddingRight, y, paint)
        }
    }
}
