package decorations

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

/**
 * Puts an 8dp gap between the items of a list, none above the first one.
 */
class AdapterItemDecoration(
    private val dataSource: ModularAdapter.DataSource<ModularItem>
) : RecyclerView.ItemDecoration() {

    /**
     * Converted once, using the system display metrics rather than the activity's; for example, a
     * density of 2.0 gives 16 px.
     */
    private val spacing = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
        .toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 is the first item, and -1 is NO_POSITION for a view no longer in the adapter;
        // both get no gap. Positions at or beyond the data source's count are skipped too.
        if (position <= 0 || position >= dataSource.getItemCount()) return
        // Only the top edge gets spacing, so each gap sits above an item and below its
        // predecessor.
        outRect.set(0, spacing, 0, 0)
    }
}
