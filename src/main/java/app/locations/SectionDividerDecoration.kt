/*
 * Separates location sections and rows. getItemOffsets pushes each header or empty item after the
 * first one down by a top gap. onDraw paints a thin colored bar under each location row that is
 * directly followed by another location row. Adjacency is judged by child order in the parent, not
 * by adapter position, so a row next to a header or any other view gets no divider.
 */
package app.locations

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import com.syrefen.meetings.ui.locations.list.EmptyItem
import com.syrefen.meetings.ui.locations.list.HeaderLocal
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

/**
 * A decoration that draws dividers between adjacent location items and spaces out sections.
 */
class SectionDividerDecoration(

    private val dataSource: ModularAdapter.DataSource<ModularItem>,

    @ColorInt color: Int

) : ItemDecoration() {

    private val dividerHeight = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics)

    private val leftInset = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
        .toInt()

    private val sectionTopOffset = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
        .toInt()

    private val dividerDrawable = ColorDrawable(color)

    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {

        val position = parent.getChildAdapterPosition(view)

        if (position < 0) {

            return
        }

        val item = dataSource.getItem(position)

        // Position 0 is left out so the list's first section has no gap above it.
        if (position != 0 && (item is HeaderLocal || item is EmptyItem)) {

            outRect.top = sectionTopOffset
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {

        val manager = parent.layoutManager ?: return

        c.save()

        for (index in 0 until parent.childCount) {

            val childView = parent.getChildAt(index)

            if (childView !is LocationItemView) {

                continue
            }

            // The last laid-out child never gets a divider, because it has no next child.
            if (parent.childCount > index + 1 &&
                parent.getChildAt(index + 1) is LocationItemView) {

                manager.getDecoratedBoundsWithMargins(childView, bounds)

                val left    = childView.left + leftInset
                val right   = childView.right
                // The bar starts at the bottom of the row's decorated bounds, so it lies below any
                // offset the row has. It is indented 16dp on the left and runs to the row's right
                // edge.
                val top     = bounds.bottom
                val bottom  = top + dividerHeight

                dividerDrawable.setBounds(left, top, right, bottom.toInt())
                dividerDrawable.draw(c)
            }
        }

        c.restore()
    }
}
