/*
 * Sets the vertical gap above each row by looking up that row's item type in the shared data
 * source, and adds an 80dp gap below the last row. An interval row gets the wider section gap when
 * the row before it is not an interval, and the narrower item gap inside a run of intervals. Rows
 * of any other type get no top offset from this decoration.
 */
package meetings.intervals.adapters

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.meetings.ui.intervals.HeaderItem
import com.syrefen.meetings.ui.intervals.HintItem
import com.syrefen.meetings.ui.intervals.IntervalItem
import com.syrefen.meetings.ui.intervals.SpacerItem
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

/**
 * A rows spacing decoration for the intervals adapter.
 */
internal class IntervalsSpacingDecoration(
    private val dataSource: ModularAdapter.DataSource<ModularItem>
) : RecyclerView.ItemDecoration() {

    // Spacing above the header
    private val headerTopSpacing =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
    // Spacing above the start of each section
    private val sectionTopSpacing =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
    // Spacing above a section item
    private val itemTopSpacing =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
    // Spacing above the hint
    private val hintTopSpacing =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
    // Spacing above the spacer
    private val spacerTopSpacing =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
    // Spacing below the list
    private val bottomSpacing =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, Resources.getSystem().displayMetrics).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound reports a negative adapter position, so
        // it gets no offsets.
        if (position < 0) return

        when (val item = dataSource.getItem(position)) {
            is HeaderItem ->
                outRect.top = headerTopSpacing
            is IntervalItem ->
                if (position > 0 && dataSource.getItem(position - 1) !is IntervalItem) {
                    outRect.top = sectionTopSpacing
                } else {
                    outRect.top = itemTopSpacing
                }
            is HintItem ->
                outRect.top = hintTopSpacing
            is SpacerItem ->
                outRect.top = spacerTopSpacing
        }

        // The last row is found with the data source's count, not state.itemCount, so the bottom
        // gap follows the data source's last item.
        if (position == dataSource.getItemCount() - 1) {
            outRect.bottom = bottomSpacing
        }
    }
}
