package meetings.intervals.adapters

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal spacing decoration: edge insets for the first and last items, spacing between the others.
 */
internal class EdgeInsetDecoration : RecyclerView.ItemDecoration() {

    // An inset of the first item.
    private val firstLeftInset =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
    // An inset of the last item.
    private val lastRightInset =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
    // Horizontal spacing between items.
    private val innerLeftSpacing =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
    /**
     * Each item gets both left and right spacing, so two neighbours sit 6dp + 6dp = 12dp apart
     * (36px at density 3.0).
     */
    private val innerRightSpacing =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // A single item is both first and last, so it gets both 16dp edge insets. Top and bottom
        // are always 0.
        outRect.set(
            if (position == 0) firstLeftInset else innerLeftSpacing,
            0,
            if (position == state.itemCount - 1) lastRightInset else innerRightSpacing,
            0
        )
    }
}
