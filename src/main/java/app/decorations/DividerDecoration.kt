/*
 * Draws a thin horizontal line beneath each quest stage row during RecyclerView's onDraw pass, so
 * the line is painted under the item views. Each visible child is mapped to its adapter position,
 * checked against the data source, and measured by its decorated bounds. The one bounds Rect is
 * reused for every child.
 */
package app.decorations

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
import app.quests2.QuestStageItem
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

/**
 * A decoration adding a divider after quest stages.
 */
class DividerDecoration(

    context: Context,

    private val dataSource: ModularAdapter.DataSource<ModularItem>

) : ItemDecoration() {

    /**
     * Left indent of the line in pixels, counted from the parent's left padding; 16dp becomes 32px
     * at density 2.
     */
    private val inset = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)

    private val paint = Paint().apply {

        color = ContextCompat.getColor(context, IndoorPin.dividerColor)
        strokeWidth = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
    }

    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: State) {

        val count = dataSource.getItemCount()

        if (count == 0) {

            return
        }

        parent
            .forEach { childView ->

                val position = parent.getChildAdapterPosition(childView)

                // Skips detached children, whose position is negative, and the last item, so no
                // line follows the final row; with 5 items only positions 0 to 3 can get one.
                if (position < 0 || position >= count - 1) {

                    return@forEach
                }

                if (dataSource.getItem(position) !is QuestStageItem) {

                    return@forEach
                }

                parent.getDecoratedBoundsWithMargins(childView, bounds)

                // Adding translationY keeps the line attached to its row while that row is
                // animating.
                val y = bounds.bottom + childView.translationY
                val startX = parent.paddingLeft + inset
                val endX = parent.width.toFloat() - parent.paddingRight

                canvas.drawLine(startX, y, endX, y, paint)
            }
    }
}
